/*
 * Fakes a battery temperature and installs one app. It checks the CPU cooler's temperature text
 * and app row, and that cooling stops that app's background processes and empties the list.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SB_CpuCoolerActivityTest {

    @Test
    public void showsTemperatureListsOtherAppsAndCools() {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 385 shows as 38.5°C.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));
        installApp("com.example.game", "Game", false);
        SB_CpuCoolerActivity cooler = start(SB_CpuCoolerActivity.class, null);
        assertEquals("38.5\u00B0C", cooler.temperature.getText().toString());
        RecyclerView list = cooler.findViewById(R.id.recycler);
        idle(0);
        assertEquals(1, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.appimage)).getDrawable());

        cooler.findViewById(R.id.coolbutton).performClick();
        // The ActivityManager shadow records the package whose background processes were killed,
        // which must be the listed game.
        assertEquals("com.example.game", shadowOf(app().getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("CPU Cooled\nSuccessfully", cooler.status.getText().toString());
    }
}
