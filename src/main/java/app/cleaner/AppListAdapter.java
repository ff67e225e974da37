/*
 * Backs a RecyclerView of installed apps, where a null entry in the list marks a slot for a banner
 * ad and any other entry is an app row. getItemViewType tells the two kinds apart,
 * onCreateViewHolder inflates the matching layout into one shared holder class, and
 * onBindViewHolder fills it. Each app row sends a button tap to the listener's uninstall through
 * ItemClickListener and a tap on the row to its launch. Any exception during binding is swallowed,
 * so a failing row stays as it was bound before.
 */
package app.cleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ads.AdManager;
import model.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on every app-row bind, so it holds whichever item was bound last, not the one
     * the user is looking at or tapped.
     */
    public AppInfo selectedItem;
    public List<AppInfo> items;
    /**
     * May stay null; both click paths check it before calling, so clicks then do nothing.
     */
    public Listener listener;
    public Context context;


    @Override
    public int getItemCount() {
        return items.size();
    }

    public AppListAdapter(Context context, List<AppInfo> items) {
        try {
            this.items = items;
            this.context = context;
            context.getPackageManager();
        } catch (Exception unused) {
        }
    }

    @Override
    public int getItemViewType(int i) {
        // A null item gives type 0, an ad slot, and any other item gives type 1, an app row; for
        // example, the list [app, null, app] binds as row, ad, row.
        return this.items.get(i) != null ? 1 : 0;
    }

    @Override
    @RequiresApi(api = 30)
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Both view types are built as AppViewHolder in onCreateViewHolder, so this cast holds for
        // every row.
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        try {
            int itemViewType = appViewHolder.getItemViewType();
            if (itemViewType == 0) {
                // getDisplay on a Context needs API 30, which is why the method carries the
                // RequiresApi mark.
                AdManager.getInstance(context).showBanner(appViewHolder.adPlaceholder, context, context.getDisplay());
            } else if (itemViewType == 1) {
                this.selectedItem = this.items.get(i);
                try {
                    // A package that is no longer installed only prints a stack trace here;
                    // binding goes on and the row is still filled from the AppInfo.
                    this.context.getPackageManager().getPackageInfo(this.selectedItem.packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                Date date = new Date();
                date.setTime(this.selectedItem.installTime);
                simpleDateFormat.format(date);
                date.setTime(this.selectedItem.lastUpdateTime);
                simpleDateFormat.format(date);
                AppInfo appInfo = this.selectedItem;
                if (appInfo != null) {
                    appViewHolder.title.setText(appInfo.label);
                    appViewHolder.icon.setImageDrawable(this.selectedItem.icon);
                    // The listener keeps the bind position and reads the item again from the list
                    // when tapped, so the list must not shift between bind and click.
                    appViewHolder.button.setOnClickListener(new ItemClickListener(this, i));
                    // The click captures the local appInfo rather than the selectedItem field, so
                    // each row launches its own app even after later binds change that field.
                    appViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.launch(appInfo);
                            }
                        }
                    });
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets the ad layout and every other type gets the app-row layout.
        return new AppViewHolder(i == 0 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_view, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_app_list_sb, viewGroup, false));
    }

    /**
     * findViewById gives null for an id the inflated layout lacks, so ad rows use only
     * adPlaceholder and app rows use only the other three fields.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView button;
        public ImageView icon;
        public TextView title;
        public final FrameLayout adPlaceholder;

        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.ivRowIcon);
            this.button = view.findViewById(R.id.rowBtn);
            this.title = view.findViewById(R.id.tvRowTitle);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        }
    }

    /**
     * uninstall is called from the row's button through ItemClickListener, and launch from a tap
     * anywhere else on the row.
     */
    public interface Listener {
        void uninstall(AppInfo appInfo);

        void launch(AppInfo appInfo);
    }
}
