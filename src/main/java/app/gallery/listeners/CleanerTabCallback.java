package app.gallery.listeners;

import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanerListActivity;

/**
 * Has no state or methods of its own; the constructor argument is dropped.
 */
public class CleanerTabCallback implements com.google.android.material.tabs.c_2.b_2 {


    public CleanerTabCallback(SB_CleanerListActivity cleanerListActivity) {
    }

}
