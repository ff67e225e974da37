/*
 * Tests SB_JunkCleanerActivity and SB_ScanJunkActivity with one installed app. The first test
 * starts with four nonzero junk sizes, then the clean button launches the scan. The scan's status
 * text is recorded until the done message. After the scan the sizes read zero, the "junk"
 * preference is "0", and an alarm for SB_Alarm_Junk is set about ten minutes ahead. A second clean
 * only toasts, and firing the alarm makes junk show again. The second test checks that destroying
 * the scan stops its text updates.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.Receiver.SB_Alarm_Junk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SB_JunkCleanerActivityTest {

    /**
     * Joins the four size labels with commas, e.g. "0 MB,0 MB,0 MB,0 MB" after a clean.
     */
    private static String sizes(SB_JunkCleanerActivity a) {
        return a.cachetext.getText() + "," + a.temptext.getText() + "," + a.residuetext.getText() + "," + a.systemtext.getText();
    }

    @Test
    public void cleanScansZeroesAndAlarmBringsJunkBack() throws Exception {
        installApp("com.example.game", "Game", false);
        SB_JunkCleanerActivity cleaner = start(SB_JunkCleanerActivity.class, null);
        // Each of the four labels must be a positive whole number with no leading zero, followed
        // by " MB".
        assertTrue(sizes(cleaner).matches("([1-9]\\d* MB,){3}[1-9]\\d* MB"));

        cleaner.findViewById(R.id.mainbutton).performClick();
        Intent scan = nextStarted();
        assertEquals(SB_ScanJunkActivity.class.getName(), scan.getComponent().getClassName());
        // Watch the text from onCreate on: the scan's ticks may all run at the first idle.
        ActivityController<SB_ScanJunkActivity> scanner = Robolectric.buildActivity(SB_ScanJunkActivity.class, scan).create();
        // Every text value the scan's label takes, in order, so intermediate paths can be checked
        // after the run.
        List<String> shown = new ArrayList<>();
        scanner.get().files.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { shown.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        scanner.start().resume().visible();
        String done = "Memory Cleared\nSuccessfully";
        waitFor(() -> shown.contains(done));
        // The installed app's apk path must appear before the done message.
        assertTrue(shown.subList(0, shown.indexOf(done)).contains("/data/app/com.example.game/base.apk"));
        assertEquals(done, shown.get(shown.size() - 1));

        // Gives the finished scan 2000 of idle time before the cleaner's labels are read.
        idle(2000);
        assertEquals("0 MB,0 MB,0 MB,0 MB", sizes(cleaner));
        assertEquals("0", app().getSharedPreferences("sample_user", 0).getString("junk", null));
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger is 600000 ms (ten minutes) after now, with a 30000 ms tolerance for elapsed
        // test time.
        assertEquals(600_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 30_000);
        assertEquals(SB_Alarm_Junk.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        cleaner.findViewById(R.id.mainbutton).performClick();
        // No scan is started once junk is already zero.
        assertNull(nextStarted());
        assertEquals("No Junk Files ALready Cleaned.", ShadowToast.getTextOfLatestToast());

        alarms.fireAlarm(alarm);
        idle(0);
        // The alarm's receiver resets the state, so a freshly started cleaner shows nonzero sizes
        // again.
        assertNotEquals("0 MB,0 MB,0 MB,0 MB", sizes(start(SB_JunkCleanerActivity.class, null)));
    }

    @Test
    public void leavingTheScanStopsIt() throws Exception {
        // Fifty apps give the scan many paths to show, so it is still running when destroyed.
        for (int i = 0; i < 50; i++) {
            installApp("com.example.app" + i, "App " + i, false);
        }
        // The scan is created and destroyed at once, before start or resume.
        ActivityController<SB_ScanJunkActivity> scanner = Robolectric.buildActivity(SB_ScanJunkActivity.class).create().destroy();
        Thread.sleep(50);
        idle(0);
        String shown = scanner.get().files.getText().toString();
        Thread.sleep(200);
        idle(0);
        // The text read after 50 ms must not change over the next 200 ms, so no scan tick ran
        // after destroy.
        assertEquals(shown, scanner.get().files.getText().toString());
    }
}
