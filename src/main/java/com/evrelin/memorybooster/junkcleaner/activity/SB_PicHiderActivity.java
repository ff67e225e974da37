/*
 * A hub of three buttons, each of which opens its own screen with no data passed.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.memorybooster.junkcleaner.R;

/**
 * The file hider's hub: hide images, hidden images and hidden videos.
 */
public class SB_PicHiderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_hider_sb);
        open(R.id.hide_images, SB_ImageGalleryActivity.class);
        open(R.id.hidden_images, SB_HiddenImagesActivity.class);
        open(R.id.hidden_videos, SB_HiddenVideosActivity.class);
    }

    /**
     * Binds a button so each tap starts a new activity of the given class, which the listener
     * captures from screen.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SB_PicHiderActivity.this, screen));
            }
        });
    }
}
