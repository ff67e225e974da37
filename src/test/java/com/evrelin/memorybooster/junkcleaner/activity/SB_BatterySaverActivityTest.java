/*
 * Fakes a battery broadcast and installs one app. It then checks the level text and the app list
 * on the battery saver screen, and which screens its two saver buttons open.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SB_BatterySaverActivityTest {

    @Test
    public void showsLevelListsAppsAndOpensSavers() {
        // A level of 74 on a scale of 200 is 37 percent, so the screen has to divide by the scale
        // rather than show the raw level.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 200));
        installApp("com.example.game", "Game", false);
        SB_BatterySaverActivity saver = start(SB_BatterySaverActivity.class, null);
        assertEquals("37%", saver.level.getText().toString());
        RecyclerView list = saver.findViewById(R.id.recycler);
        // idle(0) runs the tasks already due, so the RecyclerView lays out its single row.
        idle(0);
        assertEquals(1, list.getChildCount());
        assertEquals("Game", ((TextView) list.getChildAt(0)).getText().toString());

        saver.findViewById(R.id.powersaving).performClick();
        assertEquals(SB_PowerSavingActivity.class.getName(), nextStarted().getComponent().getClassName());
        saver.findViewById(R.id.ultrasaving).performClick();
        assertEquals(SB_UltraApplyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
