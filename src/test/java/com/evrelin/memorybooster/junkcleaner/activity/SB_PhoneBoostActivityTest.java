/*
 * Tests SB_PhoneBoostActivity with one installed app. The app must be listed and the boost must
 * kill its background process. The run ends with a fixed success text and a size label matching
 * boostSize. It also sets the "booster" preference to "0" and an alarm for SB_Alarm_Booster about
 * ten minutes ahead. A second screen then reports the phone as already boosted, and firing the
 * alarm sets the preference back to "1".
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.Receiver.SB_Alarm_Booster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SB_PhoneBoostActivityTest {

    @Test
    public void boostKillsCountsUpAndRearms() throws Exception {
        installApp("com.example.game", "Game", false);
        SB_PhoneBoostActivity boost = start(SB_PhoneBoostActivity.class, null);
        RecyclerView list = boost.findViewById(R.id.recycler);
        // Lets the RecyclerView lay out its rows before they are counted.
        idle(0);
        assertEquals(1, list.getChildCount());
        assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.apptext)).getText().toString());

        boost.findViewById(R.id.boostbutton).performClick();
        int size = boost.boostSize;
        // A second tap while the boost runs must not change the computed boostSize.
        boost.findViewById(R.id.boostbutton).performClick();
        assertEquals(size, boost.boostSize);
        // Robolectric's ActivityManager shadow records the package passed to
        // killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(app().getSystemService(ActivityManager.class)).getBackgroundPackage());
        waitFor(() -> boost.status.getText().toString().contains("Boosted"));
        // Extra time after the status first says "Boosted" lets any remaining posted updates run,
        // so the final texts are checked.
        Thread.sleep(100);
        idle(100);
        assertEquals("Phone Boosted\nSuccessfully", boost.status.getText().toString());
        assertEquals(boost.boostSize + "MB", boost.sizeLabel.getText().toString());
        assertEquals("0", app().getSharedPreferences("sample_user", 0).getString("booster", null));
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Trigger about 600000 ms (ten minutes) ahead, within 30000 ms.
        assertEquals(600_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 30_000);
        assertEquals(SB_Alarm_Booster.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        SB_PhoneBoostActivity again = start(SB_PhoneBoostActivity.class, null);
        // A new screen started while "booster" is "0" shows the already-boosted state.
        assertEquals("Phone Already Boosted", again.status.getText().toString());
        again.findViewById(R.id.boostbutton).performClick();
        assertEquals("Phone Already Boosted.", ShadowToast.getTextOfLatestToast());

        alarms.fireAlarm(alarm);
        idle(0);
        // The alarm's receiver sets "booster" to "1", allowing another boost.
        assertEquals("1", app().getSharedPreferences("sample_user", 0).getString("booster", null));
    }
}
