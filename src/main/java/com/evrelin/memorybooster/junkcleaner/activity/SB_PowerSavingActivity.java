/*
 * Runs a one-second orange arc fill from 0 to 100 and lights four step labels as the fill passes
 * set thresholds. When the fill ends, it sets screen brightness to 30 and turns off auto-rotate if
 * it may write system settings; otherwise it asks for that permission. It also turns off Bluetooth
 * and master sync, and sets pass. Three paths re-apply the same brightness and rotation values and
 * close the screen: the result of the system settings screen, the runtime permission answer, and
 * onResume once pass is 1.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hookedonplay.decoviewlib.DecoView;
import com.evrelin.memorybooster.junkcleaner.R;

import series.ArcSeries;

public class SB_PowerSavingActivity extends AppCompatActivity {
    public DecoView arcView2;
    public TextView comp, first, second, third, fourth;
    public ImageView firstPic, secondPic, thiPic, fourPic;
    public int pass = 0;

    /**
     * Toggle auto-rotate screen
     */
    public static void setAutoRotate(Context c, boolean enabled) {
        // Writing 1 turns auto-rotate on and 0 turns it off; the write needs permission to modify
        // system settings.
        Settings.System.putInt(c.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * Settings.System.canWrite exists only from API 23. Request code 1 is the code used when the
     * fill event opens the write-settings screen. If the user returns without granting, nothing is
     * written and the screen stays open.
     */
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (Settings.System.canWrite(this)) {
                Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                setAutoRotate(SB_PowerSavingActivity.this, false);
                finish();

            }
        }
    }

    public void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_saving_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        first = findViewById(R.id.ist);
        second = findViewById(R.id.sec);
        third = findViewById(R.id.thi);
        fourth = findViewById(R.id.fou);

        firstPic = findViewById(R.id.istpic);
        secondPic = findViewById(R.id.secpic);
        thiPic = findViewById(R.id.thipic);
        fourPic = findViewById(R.id.foupic);

        comp = findViewById(R.id.completion);
        arcView2 = findViewById(R.id.dynamicArcView2);

        // Full-range grey track at value 100 with a wider line than the progress arc; it starts
        // hidden.
        ArcSeries.Builder fullBuilder = new ArcSeries.Builder(Color.parseColor("#27282D"));
        fullBuilder.setRange(0, 100, 100);
        fullBuilder.initialVisibility = false;
        fullBuilder.lineWidth = 12f;
        arcView2.addSeries(fullBuilder.build());

        // Built but never added to the arc view
        ArcSeries.Builder backBuilder = new ArcSeries.Builder(Color.parseColor("#27282D"));
        backBuilder.setRange(0, 100, 0);
        backBuilder.lineWidth = 10f;
        backBuilder.build();

        ArcSeries.Builder progressBuilder = new ArcSeries.Builder(Color.parseColor("#f29c19"));
        progressBuilder.setRange(0, 100, 0);
        progressBuilder.lineWidth = 10f;
        ArcSeries progressItem = progressBuilder.build();
        // The index returned here is stored so the fill event below animates this orange arc and
        // not the grey track.
        int seriesItem1 = arcView2.addSeries(progressItem);

        progressItem.addListener(new ArcSeries.ProgressListener() {
            @Override
            public void onAnimationProgress(float currentPosition, float currentVolume) {
                // The cast truncates, so a volume of 49.7 shows as "49%".
                int percentFilled = (int) currentVolume;
                comp.setText(percentFilled + "%");


                // Bands are 10–50, 50–75, 75–90 and 90–100; each frame whitens only the step for
                // its band, and steps lit earlier keep their colour. For example, 60 touches only
                // the second step, and anything below 10 changes nothing.
                if (currentVolume >= 10 && currentVolume < 50) {
                    first.setTextColor(Color.parseColor("#ffffff"));
                    firstPic.setImageResource(R.drawable.ic_circlewhite);
                } else if (currentVolume >= 50 && currentVolume < 75) {
                    second.setTextColor(Color.parseColor("#ffffff"));
                    secondPic.setImageResource(R.drawable.ic_circlewhite);

                } else if (currentVolume >= 75 && currentVolume < 90) {
                    third.setTextColor(Color.parseColor("#ffffff"));
                    thiPic.setImageResource(R.drawable.ic_circlewhite);

                } else if (currentVolume >= 90 && currentVolume <= 100) {
                    fourth.setTextColor(Color.parseColor("#ffffff"));
                    fourPic.setImageResource(R.drawable.ic_circlewhite);
                }
            }

            @Override
            public void onDisplayProgress(float currentPosition) {

            }
        });

        // Zero duration and delay, so this event has no animated time of its own; its listener
        // does nothing.
        events.ArcEvent.Builder showEvent = new events.ArcEvent.Builder(2, true);
        showEvent.duration = 0L;
        showEvent.delay = 0L;
        showEvent.listener = new events.ArcEvent.EventListener() {
            @Override
            public void onEventStart(events.ArcEvent series) {

            }

            @Override
            public void onEventEnd(events.ArcEvent series) {

            }
        };
        arcView2.addEvent(showEvent.build());

        // Animates the progress arc to 100 over 1000 ms, which drives the listener above from 0%
        // to 100%.
        events.ArcEvent.Builder fillEvent = new events.ArcEvent.Builder(100f);
        fillEvent.index = seriesItem1;
        fillEvent.duration = 1000L;
        fillEvent.listener = new events.ArcEvent.EventListener() {
            @Override
            public void onEventEnd(events.ArcEvent series) {
                // From API 23 the write-settings right is granted on a system screen, so the user
                // is sent there with this app's package URI. Older versions go through the runtime
                // permission check. Both use request code 1, which matches the two result
                // callbacks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(SB_PowerSavingActivity.this)) {
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                        setAutoRotate(SB_PowerSavingActivity.this, false);
                        finish();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(SB_PowerSavingActivity.this,
                            Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                        setAutoRotate(SB_PowerSavingActivity.this, false);
                        finish();
                    } else {
                        ActivityCompat.requestPermissions(SB_PowerSavingActivity.this,
                                new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
                    }
                }
                // These steps run on every path, including after finish() or while the permission
                // screen opens, because finish() does not end this method. getDefaultAdapter
                // returns null on devices without Bluetooth.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && adapter.isEnabled()) {
                    adapter.disable();
                }
                ContentResolver.setMasterSyncAutomatically(false);
                // Tells onResume that the fill has ended, so coming back from the settings screen
                // re-applies brightness and rotation and closes the screen.
                pass = 1;
            }

            @Override
            public void onEventStart(events.ArcEvent series) {

            }
        };
        arcView2.addEvent(fillEvent.build());

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "onRequestPermissionsResult", Toast.LENGTH_LONG).show();
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                    setAutoRotate(SB_PowerSavingActivity.this, false);
                    finish();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pass is 0 on the first resume at launch, so nothing is written until the fill event has
        // ended. If a settings write throws, the screen still closes.
        if (pass == 1) {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                setAutoRotate(SB_PowerSavingActivity.this, false);
            } catch (Exception e) {
                finish();
            }
            finish();
        }
    }


}
