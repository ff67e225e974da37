package app.gallery.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanerListActivity;

/**
 * Leaves each tab as the mediator creates it, since the activity sets the tab views itself; the
 * constructor argument is dropped.
 */
public class CleanerTabCallback implements TabLayoutMediator.TabConfigurationStrategy {


    public CleanerTabCallback(SB_CleanerListActivity cleanerListActivity) {
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }

}
