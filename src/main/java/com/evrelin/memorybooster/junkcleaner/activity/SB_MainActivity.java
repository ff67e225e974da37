/*
 * Shows the start screen and puts a new HomeFragment into the container on first creation and on
 * each Home tap. The other navigation button goes through an interstitial whose callback is a
 * MainNavigationListener on this activity.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.memorybooster.junkcleaner.R;

import ads.AdManager;
import app.booster.HomeFragment;
import app.gallery.listeners.MainNavigationListener;

/**
 * The start screen: the title, the container that shows HomeFragment first, and the navigation
 * between Home and the WhatsApp cleaner.
 */
public class SB_MainActivity extends AppCompatActivity {

    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sb);
        titleView = findViewById(R.id.title);
        findViewById(R.id.nav_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHome();
            }
        });
        findViewById(R.id.nav_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showInterstitial calls back whether or not an ad was shown, so this listener
                // runs in both cases.
                AdManager.getInstance(SB_MainActivity.this).showInterstitial(SB_MainActivity.this, SB_MainActivity.this, new MainNavigationListener(SB_MainActivity.this));
            }
        });
        // After recreation the fragment manager restores the shown fragment itself, so a new
        // HomeFragment is added only on first start.
        if (savedInstanceState == null) {
            showHome();
        }
    }

    public void showHome() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        titleView.setText(R.string.home_title);
    }
}
