/*
 * Shows a one-second progress ring, then puts the device into a power saving state before opening
 * SB_BlackBatterySaverActivity and finishing. That state means auto-rotate off, screen brightness
 * 20, automatic sync off, and Bluetooth and Wi-Fi off. onCreate builds the arcs and queues the
 * animation events, and the orange arc's progress listener turns five step labels white as the
 * percentage passes set bands. When the animation ends, the settings are written at once if the
 * app may already write system settings. Otherwise the app asks for that right, and the write
 * happens later in onActivityResult, onRequestPermissionsResult or onResume, depending on the path
 * taken. The comesfrom field links the end of the animation to onResume, so a return from the
 * settings screen still moves on.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hookedonplay.decoviewlib.DecoView;
import com.evrelin.memorybooster.junkcleaner.R;
import com.safedk.android.utils.Logger;

import events.ArcEvent;
import series.ArcSeries;

public class SB_UltraApplyActivity extends AppCompatActivity {
    /**
     * Request code shared by the system settings screen opened on API 23 and up and by the runtime
     * permission request used below it; both result callbacks check for it.
     */
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 1;
    public DecoView mDecoView;
    public TextView percent;
    /**
     * Five step labels, with their matching icons declared from firstpic on; the progress listener
     * turns each pair white once the arc enters its band, and nothing turns them back.
     */
    public TextView first;
    public TextView second;
    public TextView third;
    public TextView fourth;
    public TextView fifth;
    public ImageView firstpic;
    public ImageView secondpic;
    public ImageView thirdpic;
    public ImageView fourthpic;
    public ImageView fifthpic;
    /**
     * 0 until the progress animation ends, then 1 until onActivityResult handles the return.
     */
    public int comesfrom=0;



    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only when the right was really granted. If the user came back without granting
        // it, comesfrom stays 1 and onResume, which Android calls after this callback, takes over.
        if (requestCode == CODE_WRITE_SETTINGS_PERMISSION && Settings.System.canWrite(this)) {
            Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
            SB_PowerSavingActivity.setAutoRotate(getApplicationContext(),false);
            // The brightness value 20 is on the system 0 to 255 scale of SCREEN_BRIGHTNESS.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
            ContentResolver.setMasterSyncAutomatically(false);
            // The return is handled here, so onResume does not open the next screen again.
            comesfrom = 0;
            // finish() removes this screen, so Back from the next screen does not replay the
            // animation.
            startActivitySafely(SB_UltraApplyActivity.this, new Intent(SB_UltraApplyActivity.this, SB_BlackBatterySaverActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultra_apply_sb);

        // The on-screen back arrow takes the same path as the system Back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SB_UltraApplyActivity.this.onBackPressed();
            }
        });

        first = findViewById(R.id.ist);
        second = findViewById(R.id.sec);
        third = findViewById(R.id.thi);
        fourth = findViewById(R.id.fou);
        fifth = findViewById(R.id.fif);

        firstpic = findViewById(R.id.istpic);
        secondpic = findViewById(R.id.secpic);
        thirdpic = findViewById(R.id.thipic);
        fourthpic = findViewById(R.id.foupic);
        fifthpic = findViewById(R.id.fifthpic);

        percent = findViewById(R.id.completion);

        SharedPreferences prfs = getSharedPreferences("was", Context.MODE_PRIVATE);
        prfs.edit();

        mDecoView = findViewById(R.id.dynamicArcView2);

        // Background track with its end value at 100 but hidden at first; it is added before the
        // orange arc.
        ArcSeries.Builder seriesBuilder3 = new ArcSeries.Builder(Color.parseColor("#27282D"));
        seriesBuilder3.setRange(0f, 100f, 100f);
        seriesBuilder3.initialVisibility = false;
        seriesBuilder3.lineWidth = 12f;
        ArcSeries seriesItem3 = seriesBuilder3.build();
        mDecoView.addSeries(seriesItem3);

        ArcSeries.Builder seriesBuilder2 = new ArcSeries.Builder(Color.parseColor("#27282D"));
        seriesBuilder2.setRange(0f, 100f, 0f);
        seriesBuilder2.lineWidth = 10f;
        ArcSeries seriesItem2 = seriesBuilder2.build();


        // Orange progress arc starting at 0. The index addSeries returns for it is what the
        // progress event targets, so its listener fires while it fills.
        ArcSeries.Builder seriesBuilder1 = new ArcSeries.Builder(Color.parseColor("#f29c19"));
        seriesBuilder1.setRange(0f, 100f, 0f);
        seriesBuilder1.lineWidth = 10f;
        ArcSeries seriesItem1 = seriesBuilder1.build();

        int series1Index = mDecoView.addSeries(seriesItem1);




        seriesItem1.addListener(new ArcSeries.ProgressListener() {
            @Override
            public void onAnimationProgress(float currentPosition, float currentPercentage) {
                // The cast truncates, so 99.7 shows as "99%". At 52.3 only the second band
                // matches, turning the second label and icon white. At exactly 100 no band matches
                // and the labels stay as they are.
                int currentPercent = (int) currentPercentage;
                percent.setText(currentPercent + "%");
                if (currentPercentage >= 10 && currentPercentage < 40) {
                    first.setTextColor(Color.parseColor("#ffffff"));
                    firstpic.setImageResource(R.drawable.ic_circlewhite);
                    return;
                } else if (currentPercentage >= 40 && currentPercentage < 65) {
                    second.setTextColor(Color.parseColor("#ffffff"));
                    secondpic.setImageResource(R.drawable.ic_circlewhite);
                    return;
                } else if (currentPercentage >= 65 && currentPercentage < 80) {
                    third.setTextColor(Color.parseColor("#ffffff"));
                    thirdpic.setImageResource(R.drawable.ic_circlewhite);
                    return;
                } else if (currentPercentage >= 80 && currentPercentage < 90) {
                    fourth.setTextColor(Color.parseColor("#ffffff"));
                    fourthpic.setImageResource(R.drawable.ic_circlewhite);
                    return;
                } else if (currentPercentage >= 90 && currentPercentage < 100) {
                    fifth.setTextColor(Color.parseColor("#ffffff"));
                    fifthpic.setImageResource(R.drawable.ic_circlewhite);
                    return;
                }
            }



            @Override
            public void onDisplayProgress(float percentComplete) {

            }
        });



        // Queued before the progress event with zero duration and zero delay; its listener does
        // nothing.
        ArcEvent.Builder initialEventBuilder = new ArcEvent.Builder(2, true);
        initialEventBuilder.duration = 0L;
        initialEventBuilder.delay = 0L;
        initialEventBuilder.listener = new ArcEvent.EventListener() {
                    @Override
                    public void onEventStart(ArcEvent series) {
                    }

                    @Override
                    public void onEventEnd(ArcEvent series) {
                    }
                };
        mDecoView.addEvent(initialEventBuilder.build());



        // Animates the orange arc to 100 over the 1000 ms set below; the end of this event starts
        // the settings step.
        ArcEvent.Builder progressEventBuilder = new ArcEvent.Builder(100f);
        progressEventBuilder.listener = new ArcEvent.EventListener() {

                    @Override
                    public void onEventStart(ArcEvent series) {


                    }


                    // Applies the power saving settings once the progress animation has run
                    @Override
                    public void onEventEnd(ArcEvent series) {

                        // Set before any branch so that onResume, after the user comes back from
                        // the system settings screen, knows to continue.
                        comesfrom = 1;
                        // From API 23 the right to write system settings is granted on a system
                        // screen, not in a runtime dialog, so the app opens that screen for its
                        // own package.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(SB_UltraApplyActivity.this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResultSafely(SB_UltraApplyActivity.this, intent, CODE_WRITE_SETTINGS_PERMISSION);
                            } else {
                                SB_PowerSavingActivity.setAutoRotate(getApplicationContext(),false);
                                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                                ContentResolver.setMasterSyncAutomatically(false);
                                startActivitySafely(SB_UltraApplyActivity.this, new Intent(SB_UltraApplyActivity.this, SB_BlackBatterySaverActivity.class));
                                finish();
                            }
                        } else if (ContextCompat.checkSelfPermission(SB_UltraApplyActivity.this, Manifest.permission.WRITE_SETTINGS)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Below API 23 the manifest permission is requested at runtime; the
                            // outcome arrives in onRequestPermissionsResult under the same request
                            // code.
                            ActivityCompat.requestPermissions(SB_UltraApplyActivity.this,
                                    new String[]{Manifest.permission.WRITE_SETTINGS}, CODE_WRITE_SETTINGS_PERMISSION);
                        } else {

                            SB_PowerSavingActivity.setAutoRotate(getApplicationContext(),false);
                            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                            ContentResolver.setMasterSyncAutomatically(false);
                            startActivitySafely(SB_UltraApplyActivity.this, new Intent(SB_UltraApplyActivity.this, SB_BlackBatterySaverActivity.class));
                            finish();
                        }

                        // Runs in every branch, including those that only started a permission
                        // request. getDefaultAdapter returns null on devices without Bluetooth,
                        // which the check covers.
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                            mBluetoothAdapter.disable();
                        }

                        // The Wi-Fi service is fetched from the application context, not from this
                        // activity.
                        WifiManager manager = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        if (manager.isWifiEnabled()) {
                            manager.setWifiEnabled(false);
                        }


                    }
                };
        progressEventBuilder.duration = 1000L;
        progressEventBuilder.index = series1Index;
        mDecoView.addEvent(progressEventBuilder.build());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reached on the pre-API 23 path. A denial leaves this screen open with nothing applied
        // and no further step.
        if (requestCode == CODE_WRITE_SETTINGS_PERMISSION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SB_PowerSavingActivity.setAutoRotate(getApplicationContext(),false);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
            ContentResolver.setMasterSyncAutomatically(false);
            startActivitySafely(SB_UltraApplyActivity.this, new Intent(SB_UltraApplyActivity.this, SB_BlackBatterySaverActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the settings screen, unless onActivityResult has moved on already,
        // re-applies the settings and continues to the black battery saver screen.
        if(comesfrom == 1){
            // setAutoRotate and the two setting writes share one try block, so a throw from one
            // skips the writes after it.
            try {
                SB_PowerSavingActivity.setAutoRotate(getApplicationContext(),false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                ContentResolver.setMasterSyncAutomatically(false);

            }catch (Exception e){
                // A failure while writing the settings still leads on to
                // SB_BlackBatterySaverActivity, once, below.
            }


            // finish() after starting the next screen means a later onResume cannot start it a
            // second time.
            startActivitySafely(this, new Intent(this, SB_BlackBatterySaverActivity.class));
            finish();

        }
    }

    /**
     * Logs a fixed message through Logger first, then starts the intent on the given activity; a
     * null intent is logged but starts nothing.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }

    /**
     * Same as startActivitySafely but asks for a result; the request code comes back in
     * onActivityResult of the given activity.
     */
    public static void startActivityForResultSafely(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        componentActivity.startActivityForResult(intent, requestCode);
    }
}
