/*
 * Sets up SB_MainActivity and checks that it opens on Home with its six tool views shown. Clicking
 * each of the first five tools must start its activity. The test then navigates to the WhatsApp
 * cleaner, keeps it with its title across recreate, and goes back to Home.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.booster.HomeFragment;
import fragments.WhatsAppCleanerFragment;

@RunWith(RobolectricTestRunner.class)
public class SB_MainActivityTest {

    @Test
    public void startsAtHomeWhoseToolsOpenTheirScreensAndNavigatesToWhatsAppCleanerAndBack() {
        ActivityController<SB_MainActivity> controller = Robolectric.buildActivity(SB_MainActivity.class).setup();
        SB_MainActivity main = controller.get();
        assertEquals("Home", main.titleView.getText().toString());
        // Six tool views but five screens: the last one, filehider, is only checked as shown.
        int[] tools = {R.id.junkcleaner, R.id.cpucooler, R.id.battersaver, R.id.appmanager, R.id.boost, R.id.filehider};
        Class<?>[] screens = {SB_JunkCleanerActivity.class, SB_CpuCoolerActivity.class, SB_BatterySaverActivity.class,
                SB_AppManagerActivity.class, SB_PhoneBoostActivity.class};
        for (int i = 0; i < tools.length; i++) {
            assertTrue(main.findViewById(tools[i]).isShown());
            if (i < screens.length) {
                main.findViewById(tools[i]).performClick();
                // Each click must start exactly the screen at the same index.
                assertEquals(screens[i].getName(), TestSupport.nextStarted().getComponent().getClassName());
            }
        }

        main.findViewById(R.id.nav_whatsapp).performClick();
        // Lets the fragment transaction from the navigation click complete before the container is
        // inspected.
        TestSupport.idle(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WhatsAppCleanerFragment);
        assertEquals("WhatsApp Cleaner", main.titleView.getText().toString());
        // Recreating the activity must keep both the fragment and the title.
        main = controller.recreate().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WhatsAppCleanerFragment);
        assertEquals("WhatsApp Cleaner", main.titleView.getText().toString());

        main.findViewById(R.id.nav_home).performClick();
        TestSupport.idle(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Home", main.titleView.getText().toString());
    }
}
