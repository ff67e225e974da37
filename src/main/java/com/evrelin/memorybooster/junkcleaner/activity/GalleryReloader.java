package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;

/**
 * Run after the selected images are hidden: the gallery is closed and started again, so the
 * grid shows the media store afresh with selection mode off.
 */
public class GalleryReloader implements Runnable {

    public final SB_ImageGalleryActivity activity;

    public GalleryReloader(SB_ImageGalleryActivity.MoveImagesTask task) {
        this.activity = task.activity;
    }

    @Override
    public void run() {
        activity.finish();
        // The intent carries no extras, so the new gallery starts from its defaults.
        activity.startActivity(new Intent(activity, SB_ImageGalleryActivity.class));
    }
}
