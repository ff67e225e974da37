/*
 * Shows a scan by listing the source directory of each installed application, one per 20 ms timer
 * tick. After the last entry it stops the timer, shows an interstitial, and then shows a success
 * message. The timer task posts each step to the UI thread, so position and the text view change
 * only there. Each resume shows a banner and loads an interstitial, and destroying the screen
 * cancels the timer.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ads.AdManager;

public class SB_ScanJunkActivity extends AppCompatActivity {
    public TextView files;
    public List<ApplicationInfo> apps;
    public Timer timer;
    public int position = 0;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        files = findViewById(R.id.files);
        // The list is fetched once and stays fixed for the whole scan; flags 0 asks for no extra
        // metadata.
        apps = getPackageManager().getInstalledApplications(0);

        timer = new Timer();
        // First tick after 20 ms, then every 20 ms, so 200 apps take about four seconds before the
        // end step.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Positions 0 to size-1 each display one path; the tick where position
                        // equals size runs the end step once.
                        if (position < apps.size()) {
                            files.setText("" + apps.get(position).sourceDir);
                            position++;
                        } else if (position == apps.size()) {
                            // position moves past the end, so a tick queued behind this one does
                            // nothing.
                            position++;
                            timer.cancel();
                            timer.purge();

                            AdManager.getInstance(SB_ScanJunkActivity.this).showInterstitial(SB_ScanJunkActivity.this, SB_ScanJunkActivity.this, new AdManager.AdCallback() {
                                @Override
                                public void onAdFinished(boolean shownSuccessfully) {
                                    // Set whatever the ad outcome, since shownSuccessfully is not
                                    // checked.
                                    files.setText("Memory Cleared\n" +
                                            "Successfully");
                                }
                            });

                        }

                    }
                });
            }
        }, 20, 20);
    }

    // A screen left before the scan ends stops its timer.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer.cancel may be called again after the end step has already cancelled it; extra
        // calls have no effect.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the front.
        AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container),
                this, getWindowManager().getDefaultDisplay());
        // Loaded on each resume, before the scan's end step calls showInterstitial.
        AdManager.getInstance(this).loadInterstitial(this, false, false);

    }
}
