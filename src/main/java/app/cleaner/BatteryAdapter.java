/*
 * Shows a list of BatteryItem entries in a RecyclerView, one text row per item holding its label.
 */
package app.cleaner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.List;

import model.BatteryItem;

public class BatteryAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount reads this list directly, so it must be non-null before the RecyclerView asks
     * for rows.
     */
    public List<BatteryItem> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BatteryAdapter(List<BatteryItem> items) {
        try {
            this.items = items;
        } catch (Exception unused) {
        }
    }

    /**
     * There is one view type, so every holder is a BatteryViewHolder and the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BatteryViewHolder) viewHolder).label.setText(items.get(i).label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BatteryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_batterypower_sb, viewGroup, false));
    }

    /**
     * Holds the row's single TextView, looked up once when the row is inflated and reused on every
     * rebind.
     */
    public class BatteryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public BatteryViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.items);
        }
    }
}
