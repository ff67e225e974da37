package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;
import android.widget.Toast;

import com.evrelin.memorybooster.junkcleaner.R;

/**
 * Runs after an unhide or delete: tells the user it is done, then finishes the activity and
 * starts a new instance, so the grid is read again from the folder.
 */
public class HiddenVideosNoticeRunnable implements Runnable {
    public final SB_HiddenVideosActivity activity;

    public HiddenVideosNoticeRunnable(SB_HiddenVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The toast is made before finish, and it stays on screen after the activity closes.
        Toast.makeText(activity, R.string.video_done, Toast.LENGTH_SHORT).show();
        activity.finish();
        // A new instance with no extras; the old one was finished just before.
        activity.startActivity(new Intent(activity, SB_HiddenVideosActivity.class));
    }
}
