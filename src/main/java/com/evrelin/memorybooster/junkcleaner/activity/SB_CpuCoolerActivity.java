/*
 * Reads the battery temperature once, builds an app list from the launchable apps found by
 * SB_PhoneBoostActivity, and runs the interstitial flow before cooling. The launchable and apps
 * lists are kept in fields because the cool callback needs them later. killApps gets the
 * launchable entries, and apps, the list given to the adapter, is cleared and the adapter
 * notified, so the list empties.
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
import app.cleaner.ScanCpuAdapter;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.List;

import model.AppInfo2;

/**
 * Shows the battery temperature and the apps that warm the CPU; cooling down kills their
 * background processes and empties the list.
 */
public class SB_CpuCoolerActivity extends AppCompatActivity {

    public TextView temperature, status;
    public List<ResolveInfo> launchable;
    public List<AppInfo2> apps;
    public ScanCpuAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        temperature = findViewById(R.id.temperature);
        status = findViewById(R.id.status);

        // The sticky battery broadcast gives the temperature in tenths of a degree.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The tenths are divided as a float, e.g. 325 / 10f = 32.5°C; a missing extra shows 0.0°C.
        temperature.setText(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "\u00B0C");

        launchable = SB_PhoneBoostActivity.launchableApps(this);
        apps = SB_PhoneBoostActivity.appInfos(this, launchable);
        adapter = new ScanCpuAdapter(apps);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);

        findViewById(R.id.coolbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback ignores whether an ad showed, so cooling also happens when no ad
                // was ready or the ad failed to show.
                AdManager.getInstance(SB_CpuCoolerActivity.this).showInterstitial(SB_CpuCoolerActivity.this, SB_CpuCoolerActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean close) {
                        SB_PhoneBoostActivity.killApps(SB_CpuCoolerActivity.this, launchable);
                        // Clearing after killApps and then notifying makes the adapter show an
                        // empty list.
                        apps.clear();
                        adapter.notifyDataSetChanged();
                        status.setText("CPU Cooled\nSuccessfully");
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps an interstitial requested for the next tap; loadInterstitial returns early while
        // one is loaded or loading.
        AdManager.getInstance(this).loadInterstitial(this, false, true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Passes the full screen height in pixels; showNativeAd converts it to dp by the display
        // density.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), dm.heightPixels);
    }
}
