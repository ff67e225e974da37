package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;

/**
 * Run after the selected images are unhidden: the hidden gallery is closed and started again, so
 * the grid lists the folder as it now is.
 */
public class ActivityFinisher implements Runnable {

    public final SB_HiddenImagesActivity activity;

    public ActivityFinisher(SB_HiddenImagesActivity.UnhideImagesTask task) {
        this.activity = task.activity;
    }

    @Override
    public void run() {
        // The old instance is finished before the restart, so only the fresh gallery stays on the
        // back stack.
        activity.finish();
        SB_HiddenImagesActivity.startActivitySafely(activity, new Intent(activity, SB_HiddenImagesActivity.class));
    }
}
