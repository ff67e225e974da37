package app.gallery.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanerListActivity;

/**
 * Same pattern as the app manager listener, applied to the received and sent tabs of the cleaner
 * list.
 */
public class CleanerTabListener implements TabLayout.d_2 {

    public final SB_CleanerListActivity activity;

    public CleanerTabListener(SB_CleanerListActivity cleanerListActivity) {
        this.activity = cleanerListActivity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        TabLayout.g_2 itemTwo = activity.tabLayout.g(tab.d);
        itemTwo.e = null;
        itemTwo.b();
        int position = tab.d;
        View tabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab_clean_sb, null);
        TextView title = (TextView) tabView.findViewById(R.id.txtTb);
        // position indexes activity.tabBackgrounds, so it must be below that array's length or
        // this throws.
        title.setBackgroundResource(activity.tabBackgrounds[position]);
        if (position == 0) {
            title.setText("Received File");
        } else {
            title.setText("Sent File");
        }
        itemTwo.e = tabView;
        itemTwo.b();
        // Unlike the app manager listener, the pager moves only after the tab view is replaced.
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        TabLayout.g_2 itemTwo = activity.tabLayout.g(tab.d);
        itemTwo.e = null;
        itemTwo.b();
        // Uses createTabView rather than the inline layout, so the two paths can produce different
        // views.
        itemTwo.e = activity.createTabView(tab.d);
        itemTwo.b();
    }
}
