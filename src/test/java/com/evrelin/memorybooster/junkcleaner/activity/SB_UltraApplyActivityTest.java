/*
 * Tests SB_UltraApplyActivity, which lights five steps and applies harsher settings than power
 * saving. It sets brightness 20 and rotation off, and turns sync, Bluetooth and Wi-Fi off. It then
 * finishes and opens SB_BlackBatterySaverActivity. The black screen reads the battery percent from
 * the sticky battery broadcast and closes on back. Without access it first asks for
 * write-settings. It opens the black screen exactly once after return, even when every settings
 * write is refused. It reuses the helpers from SB_PowerSavingActivityTest.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.app;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.idle;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.nextStarted;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.start;
import static com.evrelin.memorybooster.junkcleaner.activity.SB_PowerSavingActivityTest.writeSettings;
import static com.evrelin.memorybooster.junkcleaner.activity.SB_PowerSavingActivityTest.assertStepsLit;
import static com.evrelin.memorybooster.junkcleaner.activity.SB_PowerSavingActivityTest.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SB_UltraApplyActivityTest {

    @Test
    public void withAccessSavesAndOpensBlackScreen() {
        writeSettings(true);
        WifiManager wifi = app().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        SB_UltraApplyActivity a = start(SB_UltraApplyActivity.class, null);
        // 1500 of idle time lets all five steps and the saving run.
        idle(1500);
        assertStepsLit(a, R.id.ist, R.id.sec, R.id.thi, R.id.fou, R.id.fif);
        // 20 here against 30 in power saving.
        assertEquals(20, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(wifi.isWifiEnabled());
        assertTrue(a.isFinishing());
        Intent black = nextStarted();
        assertEquals(SB_BlackBatterySaverActivity.class.getName(), black.getComponent().getClassName());

        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Started with the intent the ultra screen sent, as it would be on a device.
        SB_BlackBatterySaverActivity screen = start(SB_BlackBatterySaverActivity.class, black);
        assertEquals("Battery 57%", ((TextView) screen.findViewById(R.id.batteryLevel)).getText().toString());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAccessAsksForItAndOpensBlackScreenOnReturn() {
        writeSettings(false);
        ActivityController<SB_UltraApplyActivity> c = Robolectric.buildActivity(SB_UltraApplyActivity.class).setup();
        idle(1500);
        Intent asked = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // Only the settings request was started; the black screen waits for the return.
        assertNull(nextStarted());
        // Stopping before the result and restarting after it follows a real trip to the settings
        // screen and back.
        c.pause().stop();
        writeSettings(true);
        shadowOf(c.get()).receiveResult(asked, Activity.RESULT_CANCELED, null);
        c.restart().start().resume();
        assertEquals(20, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(SB_BlackBatterySaverActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The black screen is started once, not again on resume.
        assertNull(nextStarted());
        assertTrue(c.get().isFinishing());
    }

    /** Settings that refuse every write, as a phone does without write-settings access. */
    @Implements(Settings.System.class)
    public static class RefusingSettings extends ShadowSettings.ShadowSystem {
        /**
         * Every write routed through this user-scoped call fails, even though the app op may say
         * allowed.
         */
        @Implementation
        protected static boolean putStringForUser(ContentResolver cr, String name, String value, int user) {
            throw new SecurityException("no write-settings access");
        }
    }

    @Test
    @Config(shadows = RefusingSettings.class)
    public void refusedOnReturnStillOpensBlackScreenOnce() {
        // Access stays denied and every write throws, yet the return must still open the black
        // screen once and finish.
        writeSettings(false);
        ActivityController<SB_UltraApplyActivity> c = Robolectric.buildActivity(SB_UltraApplyActivity.class).setup();
        idle(1500);
        Intent asked = nextStarted();
        c.pause().stop();
        shadowOf(c.get()).receiveResult(asked, Activity.RESULT_CANCELED, null);
        c.restart().start().resume();
        assertEquals(SB_BlackBatterySaverActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        assertTrue(c.get().isFinishing());
    }
}
