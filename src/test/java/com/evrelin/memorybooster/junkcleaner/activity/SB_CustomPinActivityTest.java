/*
 * Covers the PIN flows. The first file hider tap asks for storage permission, then sets up a PIN
 * through SB_CustomPinActivity, and only after that opens the hider. Later taps open the hider
 * directly, and its buttons open the three gallery screens. The second test sets a PIN and checks
 * that returning to the app starts the PIN screen. That screen must not stack on itself, ignores
 * back, and finishes only for the stored PIN.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import applock.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class SB_CustomPinActivityTest {

    private static void enter(SB_CustomPinActivity pin, String value) {
        pin.pinInput.setText(value);
        pin.findViewById(R.id.pin_ok).performClick();
    }

    private static void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstHiderTapSetsUpPinThenOpensHiderAndLaterTapsOpenItDirectly() {
        SB_MainActivity main = TestSupport.start(SB_MainActivity.class, null);
        main.findViewById(R.id.filehider).performClick();
        // Without storage permission the tap asks for it. Denying both, with request code 1 to the
        // first fragment, starts nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestSupport.nextStarted().getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        home.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(TestSupport.nextStarted());
        TestSupport.grant(storage);
        main.findViewById(R.id.filehider).performClick();
        // Once permission is granted and no PIN exists yet, the tap opens the PIN screen to create
        // one.
        Intent setup = TestSupport.nextStarted();
        assertEquals(SB_CustomPinActivity.class.getName(), setup.getComponent().getClassName());

        SB_CustomPinActivity pin = TestSupport.start(SB_CustomPinActivity.class, setup);
        enter(pin, "1234");
        // A second entry that differs shows the mismatch prompt; two matching entries then finish
        // setup with RESULT_OK.
        enter(pin, "9999");
        assertEquals(pin.getString(R.string.pin_mismatch), pin.promptView.getText().toString());
        enter(pin, "1234");
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());

        // Passing the setup result back to the main screen opens the hider, and with a PIN now
        // set, the next tap opens it without setup.
        shadowOf(main).receiveResult(setup, Activity.RESULT_OK, null);
        assertStarted(SB_PicHiderActivity.class);
        main.findViewById(R.id.filehider).performClick();
        assertStarted(SB_PicHiderActivity.class);

        SB_PicHiderActivity hider = TestSupport.start(SB_PicHiderActivity.class, null);
        hider.findViewById(R.id.hide_images).performClick();
        assertStarted(SB_ImageGalleryActivity.class);
        hider.findViewById(R.id.hidden_images).performClick();
        assertStarted(SB_HiddenImagesActivity.class);
        hider.findViewById(R.id.hidden_videos).performClick();
        assertStarted(SB_HiddenVideosActivity.class);
    }

    @Test
    public void comingBackToTheAppAsksForThePinAndOnlyTheRightOnePasses() {
        ActivityController<SB_MainActivity> main = Robolectric.buildActivity(SB_MainActivity.class).setup();
        // Setting a PIN on the shared AppInitializer instance makes a later return to the app ask
        // for it.
        AppInitializer.getInstance().setPin("1234");
        main.pause().stop();
        // Coming back from stopped to resumed starts the PIN screen.
        main.restart().resume();
        Intent unlock = TestSupport.nextStarted();
        assertEquals(SB_CustomPinActivity.class.getName(), unlock.getComponent().getClassName());

        main.pause().stop();
        ActivityController<SB_CustomPinActivity> lock = Robolectric.buildActivity(SB_CustomPinActivity.class, unlock).setup();
        lock.pause().stop();
        // Stopping and resuming the PIN screen itself must not start another PIN screen on top of
        // it.
        lock.restart().resume();
        assertNull(TestSupport.nextStarted());

        SB_CustomPinActivity pin = lock.get();
        enter(pin, "4321");
        assertEquals(pin.getString(R.string.pin_wrong), pin.promptView.getText().toString());
        // Back leaves the lock in place; only the stored PIN finishes it.
        pin.onBackPressed();
        assertFalse(pin.isFinishing());
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
    }
}
