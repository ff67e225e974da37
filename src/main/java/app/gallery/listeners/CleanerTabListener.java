/*
 * Swaps the tab views for the cleaner list screen. The selected tab gets a new custom_tab_clean_sb
 * layout with a background and a title chosen by position. The tab being left gets the activity's
 * createTabView result. The pager moves only after the new tab view is in place.
 */
package app.gallery.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanerListActivity;

public class CleanerTabListener implements TabLayout.OnTabSelectedListener {

    public final SB_CleanerListActivity activity;

    public CleanerTabListener(SB_CleanerListActivity cleanerListActivity) {
        this.activity = cleanerListActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabLayout.Tab tabItem = activity.tabLayout.getTabAt(tab.getPosition());
        tabItem.setCustomView(null);
        int position = tab.getPosition();
        View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab_clean_sb, null);
        TextView title = tabView.findViewById(R.id.txtTb);
        // position indexes activity.tabSelectedBackgrounds, so it must be below that array's length or
        // this throws.
        title.setBackgroundResource(activity.tabSelectedBackgrounds[position]);
        // Position 0 reads "Received File"; any other position, such as 1, reads "Sent File".
        if (position == 0) {
            title.setText("Received File");
        } else {
            title.setText("Sent File");
        }
        tabItem.setCustomView(tabView);
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabLayout.Tab tabItem = activity.tabLayout.getTabAt(tab.getPosition());
        tabItem.setCustomView(null);
        // The unselected tab goes back to the view the activity builds for that same position.
        tabItem.setCustomView(activity.createTabView(tab.getPosition()));
    }
}
