/*
 * Lists every other app that has a launcher entry and boosts them on request. After an
 * interstitial callback it kills their background processes, animates a megabyte count on a
 * java.util.Timer and, when the count ends, marks the phone boosted and schedules an alarm. The
 * static helpers launchableApps, appInfos and killApps all work on the same ResolveInfo list, so
 * the shown list and the killed packages match. The timer field doubles as the running flag: it is
 * set when a boost starts and cleared on the UI thread when the boost ends.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.cleaner.AppListAdapter2;
import app.gallery.listeners.ProgressTimerTask;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.Receiver.SB_Alarm_Booster;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import model.AppInfo2;

/**
 * Lists the apps it boosts. While "booster" is "1", the boost kills their background processes
 * and ProgressTimerTask counts megabytes up to boostSize; then "booster" is "0" until
 * SB_Alarm_Booster fires ten minutes later.
 */
public class SB_PhoneBoostActivity extends AppCompatActivity {

    public TextView sizeLabel, status;
    public int megabytes = 0;
    public int boostSize;
    public SharedPreferences prefs;
    public List<ResolveInfo> launchable;
    public Timer timer;

    /** The launchable apps other than this one, as the boost, CPU cooler and battery saver list them. */
    public static List<ResolveInfo> launchableApps(Context context) {
        List<ResolveInfo> apps = new ArrayList<>();
        // There is one entry per launcher activity, so a package with two launcher activities is
        // listed, and killed, twice.
        for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // Leaves this app out of the list and out of killApps.
            if (!ri.activityInfo.packageName.equals(context.getPackageName())) {
                apps.add(ri);
            }
        }
        return apps;
    }

    /** Label and icon of each app, for the app lists. */
    public static List<AppInfo2> appInfos(Context context, List<ResolveInfo> launchable) {
        List<AppInfo2> apps = new ArrayList<>();
        for (ResolveInfo ri : launchable) {
            apps.add(new AppInfo2(ri.loadLabel(context.getPackageManager()).toString(), ri.loadIcon(context.getPackageManager())));
        }
        return apps;
    }

    /**
     * Asks the system to kill each listed package's background processes. That call needs the
     * KILL_BACKGROUND_PROCESSES permission and does not touch foreground processes.
     */
    public static void killApps(Context context, List<ResolveInfo> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ResolveInfo ri : apps) {
            am.killBackgroundProcesses(ri.activityInfo.packageName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sizeLabel = findViewById(R.id.size);
        status = findViewById(R.id.status);
        // The booster flag is a string, "1" or "0", in the "sample_user" preferences. An absent
        // key reads as "1", so a fresh install can boost.
        prefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);

        launchable = launchableApps(this);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(new AppListAdapter2(appInfos(this, launchable)));

        if (prefs.getString("booster", "1").equals("0")) {
            status.setText("Phone Already Boosted");
        }

        findViewById(R.id.boostbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(SB_PhoneBoostActivity.this).showInterstitial(SB_PhoneBoostActivity.this, SB_PhoneBoostActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean close) {
                        // timer stays set from scheduling until the UI thread clears it, so a tap
                        // during a running boost does nothing.
                        if (timer != null) {
                            return; // one boost at a time
                        }
                        if (prefs.getString("booster", "1").equals("1")) {
                            killApps(SB_PhoneBoostActivity.this, launchable);
                            boostSize = new Random().nextInt(60) + 40; //Pick between 40 and 99 MB
                            megabytes = 0;
                            // Both tasks run on this single timer thread, one after another.
                            final Timer boostTimer = new Timer();
                            timer = boostTimer;
                            boostTimer.scheduleAtFixedRate(new ProgressTimerTask(SB_PhoneBoostActivity.this), 20, 20);
                            // Runs on the same timer thread just after tick boostSize, so its post
                            // follows that tick's and the count reads boostSize.
                            boostTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // With boostSize 50 this task runs at 50 × 20 + 10 = 1010 ms,
                                    // after the 50th tick at 1000 ms. cancel then stops the ticks,
                                    // and the UI-thread part clears timer before boosted runs, so
                                    // a later tap is not blocked by a dead timer.
                                    boostTimer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            timer = null;
                                            boosted();
                                        }
                                    });
                                }
                            }, boostSize * 20 + 10);
                        } else {
                            Toast.makeText(SB_PhoneBoostActivity.this, "Phone Already Boosted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    public void boosted() {
        status.setText("Phone Boosted\nSuccessfully");
        // commit writes synchronously, so the flag is "0" before the alarm is set and before any
        // later tap reads it.
        prefs.edit().putString("booster", "0").commit();

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent in = new Intent(this, SB_Alarm_Booster.class);
        // Request code 0 and this one intent mean every boost targets the same PendingIntent, and
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, in, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // 600 × 1000 ms is 600000 ms of wall-clock time, and RTC_WAKEUP wakes the device if it is
        // asleep.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600 * 1000, pi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume keeps an interstitial ready for the next boost tap.
        AdManager.getInstance(this).loadInterstitial(this, false, true);

        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size, and its pixel height is passed
        // along with the native ad container.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), dm.heightPixels);
    }
}
