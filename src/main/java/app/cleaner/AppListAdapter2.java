/*
 * RecyclerView adapter that shows each AppInfo2 in the given list as one row with its label and
 * icon, inflated from item_recyclerapp_sb. onCreateViewHolder builds an AppViewHolder that looks
 * up both views once, and onBindViewHolder casts the holder back and fills it from apps. Only the
 * list reference is stored, so the count and binding follow the caller's list.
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

public class AppListAdapter2 extends RecyclerView.Adapter {

    public List<AppInfo2> apps;

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public AppViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);
        }
    }

    public AppListAdapter2(List<AppInfo2> apps) {
        try {
            this.apps = apps;
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The constructor accepts null, so apps must be set before the RecyclerView asks for a
        // count.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
        AppViewHolder holder1 = (AppViewHolder) holder;
        // Any exception while binding, such as an out-of-range position, is caught, and the row
        // keeps whatever it showed before.
        try {
            AppInfo2 ai = apps.get(position);

            holder1.label.setText(ai.label);

            holder1.icon.setImageDrawable(ai.icon);
        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerapp_sb, viewGroup, false));
    }
}
