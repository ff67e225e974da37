/*
 * Shows a junk-cleaning screen whose four category sizes are random numbers, not values read from
 * storage. Whether a clean is pending is tracked by the "junk" string in the "sample_user"
 * preferences. When it is "1", which is also the default when it is absent, onCreate draws random
 * sizes and sums them into junkSize; otherwise every label shows 0 MB. The main button shows an
 * interstitial, then either opens SB_ScanJunkActivity with the total or says nothing is left to
 * clean. Two seconds after that launch, the labels are zeroed, "0" is stored, and a one-shot alarm
 * for SB_Alarm_Junk is set ten minutes ahead.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.Receiver.SB_Alarm_Junk;

import java.util.Random;

public class SB_JunkCleanerActivity extends AppCompatActivity {

    public TextView cachetext, temptext, residuetext, systemtext;
    public SharedPreferences prefs;
    /**
     * The sum of the four random values, so it ranges from 5+10+15+10 = 40 to 24+24+44+34 = 126.
     */
    public int junkSize;
    public SharedPreferences.Editor prefsEditor;

    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_junk_cleaner_sb);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mainButton = findViewById(R.id.mainbutton);

        cachetext = findViewById(R.id.cachetext);
        temptext = findViewById(R.id.temptext);
        residuetext = findViewById(R.id.residuetext);
        systemtext = findViewById(R.id.systemtext);

        try {

            this.prefs = this.getSharedPreferences("sample_user", Context.MODE_PRIVATE);
            // With the default "1", a first run with no stored flag counts as having junk.
            String junk = prefs.getString("junk", "1");

            if (junk.equals("1")) {

                int cacheValue = new Random().nextInt(20) + 5; //Pick between 5 and 24 MB
                int tempValue = new Random().nextInt(15) + 10;//Pick between 10 and 24 MB
                int residueValue = new Random().nextInt(30) + 15;//Pick between 15 and 44 MB
                int systemValue = new Random().nextInt(25) + 10; // Pick between 10 and 34 MB
                junkSize=cacheValue+tempValue+residueValue+systemValue;

                try {

                    cachetext.setText(cacheValue + " MB");
                    temptext.setText(tempValue + " MB");
                    residuetext.setText(residueValue + " MB");
                    systemtext.setText(systemValue + " MB");
                } catch (Exception e) {
                    // If setting the labels throws, onCreate returns before the main button gets
                    // its click listener.
                    return;
                }


            } else {

                cachetext.setText("0 MB");
                temptext.setText("0 MB");
                residuetext.setText("0 MB");
                systemtext.setText("0 MB");

            }


        } catch (Exception e) {
            return;
        }

        try {


            mainButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {


                    // The flag is read again inside the ad callback, so a clean finished after
                    // onCreate shows the toast instead of a second scan.
                    AdManager.getInstance(SB_JunkCleanerActivity.this).showInterstitial(SB_JunkCleanerActivity.this,SB_JunkCleanerActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onAdFinished(boolean close) {

                            String junk = prefs.getString("junk", "1");
                            if (junk.equals("1")) {


                                Intent intent = new Intent(SB_JunkCleanerActivity.this, SB_ScanJunkActivity.class);
                                // The total is passed as a string extra under the key "junk".
                                intent.putExtra("junk",""+junkSize);
                                startActivity(intent);

                                // The label reset, flag write and alarm run two seconds after
                                // SB_ScanJunkActivity is started, on the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        cachetext.setText("0 MB");
                                        temptext.setText("0 MB");
                                        residuetext.setText("0 MB");
                                        systemtext.setText("0 MB");


                                        prefsEditor = prefs.edit();

                                        prefsEditor.putString("junk", "0");
                                        // commit writes the flag synchronously, so "0" is stored
                                        // before the alarm is set.
                                        prefsEditor.commit();

                                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Intent in = new Intent(SB_JunkCleanerActivity.this, SB_Alarm_Junk.class);
                                        // Request code 0 with FLAG_ONE_SHOT gives a pending intent
                                        // that can be sent once. FLAG_IMMUTABLE is required for
                                        // pending intents on Android 12 and later.
                                        PendingIntent pi = PendingIntent.getBroadcast(SB_JunkCleanerActivity.this, 0, in, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                        // 600*1000 ms is 600,000 ms, or ten minutes. RTC_WAKEUP
                                        // wakes the device when the alarm fires.
                                        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600*1000, pi);


                                    }
                                }, 2000);

                            } else {
                                Toast.makeText(SB_JunkCleanerActivity.this, "No Junk Files ALready Cleaned.", Toast.LENGTH_SHORT).show();


                            }

                        }
                    });


                }
            });


        } catch (Exception e) {

        }



    }//: oncreate


    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is preloaded on every resume, so one can be ready when the main button
        // is tapped.
        AdManager.getInstance(SB_JunkCleanerActivity.this).loadInterstitial(SB_JunkCleanerActivity.this,false,true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The screen height in pixels is passed to the native ad call along with its container.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), dm.heightPixels);

    }



    /**
     * Assigned in onCreate and given the click listener that starts the ad-then-scan flow.
     */
    public ImageView mainButton;


}//: class
