/*
 * Handles a tap on an app row's button by reading the item at the stored position from the owning
 * AppListAdapter and passing it to the listener's uninstall.
 */
package app.cleaner;

import android.view.View;

import model.AppInfo;

public class ItemClickListener implements View.OnClickListener {

    /**
     * Read at click time, so changes to the adapter's items or listener after binding are seen by
     * the tap.
     */
    public final AppListAdapter owner;
    public final int position;

    public ItemClickListener(AppListAdapter appListAdapter, int position) {
        this.owner = appListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Uses the bind-time position, so the list must still hold that index when the button is
        // tapped.
        AppInfo clickedItem = owner.items.get(position);
        AppListAdapter.Listener listener = owner.listener;
        if (listener != null) {
            listener.uninstall(clickedItem);
        }
    }
}
