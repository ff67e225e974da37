/*
 * Tests SB_PowerSavingActivity with and without write-settings access. With access, an animation
 * lights four step labels in turn. It then sets brightness 30 and rotation off, turns Bluetooth
 * and master sync off, and finishes. Without access, it opens the system's write-settings screen
 * for this package and writes nothing until that result returns with access granted. The static
 * helpers are also used by SB_UltraApplyActivityTest.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.app;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.idle;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.nextStarted;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SB_PowerSavingActivityTest {

    /** The user's answer on the system's "modify system settings" screen for this app. */
    static void writeSettings(boolean allowed) {
        // MODE_IGNORED is the denied answer; the activity sees this app op through the app-ops
        // shadow.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app().getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Each idle(16) covers about one 16 ms frame; with the choreographer paused, each call runs
     * one frame.
     */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            idle(16);
        }
    }

    static int setting(String name) {
        // -1 when the setting was never written, so an unwritten value cannot match 30 or 0.
        return Settings.System.getInt(app().getContentResolver(), name, -1);
    }

    /**
     * A step counts as lit when its label's text color is white.
     */
    static void assertStepsLit(Activity a, int... ids) {
        for (int id : ids) {
            assertEquals(Color.WHITE, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void withAccessLightsStepsThenSavesAndCloses() {
        writeSettings(true);
        ShadowChoreographer.setPaused(true); // one frame per idle call, so the arc can be seen mid-way
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        SB_PowerSavingActivity a = start(SB_PowerSavingActivity.class, null);
        // After 40 frames (about 640 ms) only the first step is lit and the activity has not
        // finished.
        frames(40);
        assertStepsLit(a, R.id.ist);
        assertFalse(a.isFinishing());
        // 60 more frames (100 in all, about 1.6 s) run the arc to its end.
        frames(60);
        assertEquals("100%", ((TextView) a.findViewById(R.id.completion)).getText().toString());
        assertStepsLit(a, R.id.ist, R.id.sec, R.id.thi, R.id.fou);
        assertEquals(30, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAccessAsksForItAndSavesOnReturn() {
        writeSettings(false);
        SB_PowerSavingActivity a = start(SB_PowerSavingActivity.class, null);
        idle(1500);
        Intent asked = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + app().getPackageName(), asked.getDataString());
        assertFalse(a.isFinishing());
        // Nothing is written while access is refused.
        assertFalse(setting(Settings.System.SCREEN_BRIGHTNESS) == 30);
        writeSettings(true);
        // The result code is ignored; access is re-read on return, so even RESULT_CANCELED leads
        // to the save.
        shadowOf(a).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(30, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(a.isFinishing());
    }
}
