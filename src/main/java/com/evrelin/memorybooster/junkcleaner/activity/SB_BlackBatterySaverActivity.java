package com.evrelin.memorybooster.junkcleaner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.memorybooster.junkcleaner.R;

/**
 * The black screen of the ultra power saving mode, opened by SB_UltraApplyActivity. It shows the
 * battery level read from the sticky battery broadcast; back closes it.
 */
public class SB_BlackBatterySaverActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_battery_saver_sb);
        // A null receiver only reads the last sticky ACTION_BATTERY_CHANGED intent.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without a sticky intent, the level text keeps its layout value.
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Defaults to 100 so a missing scale still gives a percentage. For example, level 37
            // with scale 100 shows 37.
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            ((TextView) findViewById(R.id.batteryLevel)).setText(getString(R.string.saver_battery_level, level * 100 / scale));
        }
    }
}
