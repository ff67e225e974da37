/*
 * Installs six user apps and one system app, then opens the app manager and checks what each of
 * its two tab fragments lists. It then drives the first user row: its button asks to uninstall the
 * package, and a tap on the row launches it only while the package still resolves. Last, it
 * switches tabs and checks their titles and custom views.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.booster.SystemAppFragment;
import app.booster.UserAppFragment;
import model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class SB_AppManagerActivityTest {

    @Test
    public void listsUserAndSystemAppsAndUninstallsOrLaunchesARow() throws Exception {
        for (String label : new String[]{"Fox", "bravo", "Echo", "Alpha", "delta", "Charlie"}) {
            installApp("pkg." + label.toLowerCase(), label, false);
        }
        installApp("pkg.sys", "Sys", true);
        SB_AppManagerActivity activity = start(SB_AppManagerActivity.class, null);
        SB_AppManagerActivity.TabPagerAdapter pages = (SB_AppManagerActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        UserAppFragment user = (UserAppFragment) pages.fragments.get(0);
        SystemAppFragment system = (SystemAppFragment) pages.fragments.get(1);
        // waitFor sleeps and runs the main looper until the system tab has an adapter; the extra
        // 100 ms lets the rows lay out before they are read.
        waitFor(() -> system.adapter != null);
        idle(100);
        // The labels sort without regard to case (Alpha, bravo, Charlie). The null entry, which
        // labels() writes as ad, sits at index 6. Junk Cleaner is a package this test did not
        // install. FLAG_SYSTEM keeps Sys out of the user list.
        assertEquals("Alpha,bravo,Charlie,delta,Echo,Fox,ad,Junk Cleaner,", labels(user.adapter.items));
        assertEquals("Sys,", labels(system.adapter.items));

        RecyclerView.ViewHolder row = user.list.findViewHolderForAdapterPosition(0);
        assertEquals("Alpha", ((TextView) row.itemView.findViewById(R.id.tvRowTitle)).getText().toString());
        row.itemView.findViewById(R.id.rowBtn).performClick();
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:pkg.alpha", uninstall.getDataString());
        row.itemView.performClick();
        assertEquals("pkg.alpha", nextStarted().getComponent().getPackageName());
        // With the package and its launcher activity gone, the same tap starts nothing, so the row
        // does not keep a launch intent from when the list was built.
        shadowOf(app().getPackageManager()).removeActivity(new ComponentName("pkg.alpha", "pkg.alpha.Main"));
        shadowOf(app().getPackageManager()).removePackage("pkg.alpha");
        row.itemView.performClick();
        assertNull(nextStarted());

        android.view.View userTab = activity.tabLayout.getTabAt(0).getCustomView();
        activity.tabLayout.getTabAt(1).select();
        idle(100);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("System App", ((TextView) activity.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("User App", ((TextView) activity.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        // Selecting a tab replaces the tabs' custom views, so a view held from before is no longer
        // the one shown.
        assertNotSame(userTab, activity.tabLayout.getTabAt(0).getCustomView());
    }

    private static String labels(List<AppInfo> items) {
        StringBuilder text = new StringBuilder();
        for (AppInfo item : items) {
            text.append(item == null ? "ad" : item.label).append(',');
        }
        return text.toString();
    }
}
