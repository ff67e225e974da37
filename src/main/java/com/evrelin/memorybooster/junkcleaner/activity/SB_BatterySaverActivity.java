/*
 * Reads the current battery level once, lists the labels of the launchable apps found by
 * SB_PhoneBoostActivity, and routes the two buttons through AdManager. Each button first asks
 * AdManager to show the interstitial and starts the chosen screen only from its callback, which
 * runs whether or not an ad was shown. onResume keeps an interstitial requested for the next tap
 * and fills the native container.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.cleaner.BatteryAdapter;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.ArrayList;
import java.util.List;

import model.BatteryItem;

/**
 * Shows the battery level and the apps a saving mode would stop, and opens the power saving or
 * ultra power saving screen.
 */
public class SB_BatterySaverActivity extends AppCompatActivity {

    public TextView level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        level = findViewById(R.id.level);
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The level becomes a percentage with integer arithmetic; e.g. level 45 of scale 50 gives
        // 45 * 100 / 50 = 90%.
        level.setText(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + "%");

        List<BatteryItem> items = new ArrayList<>();
        for (ResolveInfo ri : SB_PhoneBoostActivity.launchableApps(this)) {
            items.add(new BatteryItem(ri.loadLabel(getPackageManager()).toString()));
        }
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(new BatteryAdapter(items));

        findViewById(R.id.powersaving).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(SB_PowerSavingActivity.class);
            }
        });
        findViewById(R.id.ultrasaving).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(SB_UltraApplyActivity.class);
            }
        });
    }

    /**
     * The callback value is ignored, so the screen opens after the ad is dismissed, after it fails
     * to show, or at once when none was loaded.
     */
    public void open(final Class<?> screen) {
        AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished(boolean close) {
                startActivity(new Intent(SB_BatterySaverActivity.this, screen));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests an interstitial on each resume, with reload after show on; this returns early
        // while one is loaded or loading.
        AdManager.getInstance(this).loadInterstitial(this, false, true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The display's full height in pixels is passed as the native ad's height; showNativeAd
        // converts it to dp.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), dm.heightPixels);
    }
}
