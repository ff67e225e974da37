package app.gallery.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_AppManagerActivity;

/**
 * Keeps activity.viewPager and the custom tab views of the app manager screen in step.
 */
public class AppManagerTabListener implements TabLayout.d_2 {

    public final SB_AppManagerActivity activity;

    public AppManagerTabListener(SB_AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // Here the pager moves to tab.d before the tab view is rebuilt.
        activity.viewPager.setCurrentItem(tab.d);
        TabLayout.g_2 itemTwo = activity.tabLayout.g(tab.d);
        itemTwo.e = null;
        itemTwo.b();
        int position = tab.d;
        View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab1_sb, null);
        TextView title = (TextView) tabView.findViewById(R.id.img);
        // Only position 0 gets the first label; every other position gets the second.
        if (position == 0) {
            title.setText("User App");
        } else {
            title.setText("System App");
        }
        itemTwo.e = tabView;
        itemTwo.b();
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        TabLayout.g_2 itemTwo = activity.tabLayout.g(tab.d);
        itemTwo.e = null;
        itemTwo.b();
        // This path takes its view from createTabView instead of the inline layout that b
        // inflates.
        itemTwo.e = activity.createTabView(tab.d);
        itemTwo.b();
    }
}
