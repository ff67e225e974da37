/*
 * Swaps the tab views for the app manager screen. The selected tab gets a freshly inflated
 * custom_tab1_sb layout, titled by its position. The tab being left gets the view returned by the
 * activity's createTabView. Each handler reads activity.tabLayout and activity.viewPager, so both
 * must be set before any tab event arrives.
 */
package app.gallery.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_AppManagerActivity;

public class AppManagerTabListener implements TabLayout.OnTabSelectedListener {

    public final SB_AppManagerActivity activity;

    public AppManagerTabListener(SB_AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Here the pager moves to tab.getPosition() before the tab view is rebuilt.
        activity.viewPager.setCurrentItem(tab.getPosition());
        TabLayout.Tab tabItem = activity.tabLayout.getTabAt(tab.getPosition());
        // The old custom view is cleared before the new one is attached, so every selection builds
        // a new view.
        tabItem.setCustomView(null);
        int position = tab.getPosition();
        View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab1_sb, null);
        TextView title = tabView.findViewById(R.id.img);
        // Position 0 is titled "User App"; every other position, for example 1, is titled "System
        // App".
        if (position == 0) {
            title.setText("User App");
        } else {
            title.setText("System App");
        }
        tabItem.setCustomView(tabView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabLayout.Tab tabItem = activity.tabLayout.getTabAt(tab.getPosition());
        tabItem.setCustomView(null);
        // This path takes its view from createTabView instead of the inline layout that onTabSelected
        // inflates.
        tabItem.setCustomView(activity.createTabView(tab.getPosition()));
    }
}
