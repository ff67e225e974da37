/*
 * RecyclerView adapter that shows only the icon of each AppInfo2 in item_scancpu_sb rows and
 * always clears the label text. Only the list reference is stored, so the count and binding follow
 * the caller's list.
 */
package app.cleaner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.List;

import model.AppInfo2;

public class ScanCpuAdapter extends RecyclerView.Adapter {

    public List<AppInfo2> apps;

    public class ScanItemHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public ScanItemHolder(View view) {
            super(view);
            label = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);
        }
    }

    public ScanCpuAdapter(List<AppInfo2> apps) {
        try {
            this.apps = apps;
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The constructor accepts null, so apps must be set before a count is requested.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates ScanItemHolder instances.
        ScanItemHolder holder1 = (ScanItemHolder) holder;

        // The label is blanked on every bind, so recycled rows never keep earlier text.
        holder1.label.setText("");

        holder1.icon.setImageDrawable(apps.get(position).icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScanItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scancpu_sb, viewGroup, false));
    }
}
