/*
 * Builds WhatsApp and WhatsApp Business media folders and opens the cleaner from the
 * WhatsAppCleanerFragment buttons. It checks that per-category sizes are counted in whole
 * 4096-byte blocks, off the main thread, and shown once ready. It also checks that a category tap
 * passes the received path and an encoded sent path on to the list screen. PhoneStatFs makes
 * StatFs behave as it does on a phone, so sizing must cope with missing folders.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import fragments.WhatsAppCleanerFragment;

@RunWith(RobolectricTestRunner.class)
public class SB_CleanerActivityTest {

    /** StatFs as on a phone, which refuses a missing path; notes whether it ran on the main thread. */
    @Implements(StatFs.class)
    public static class PhoneStatFs extends ShadowStatFs {
        /**
         * Set once any StatFs is built on the main looper's thread; the |= stops later background
         * constructions from clearing it.
         */
        static boolean onMainThread;

        @Implementation
        protected void __constructor__(String path) {
            // Throwing before super runs makes a StatFs on a missing folder fail as on a phone, so
            // size lookups for absent folders such as the video folder must cope with it.
            if (!new File(path).exists()) throw new IllegalArgumentException("Invalid path: " + path);
            onMainThread |= Looper.getMainLooper().isCurrentThread();
            super.__constructor__(path);
        }
    }

    /**
     * Only this test runs with the phone-like StatFs shadow.
     */
    @Test
    @Config(shadows = PhoneStatFs.class)
    public void choicesOpenCategoriesWithTheirSizes() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        file(new File(media, "WhatsApp Images"), "a.jpg", 5000);
        file(new File(media, "WhatsApp Images/Sent"), "b.jpg", 100);
        file(new File(media, "WallPaper"), "w.jpg", 100);
        // Business media live under Android/media/com.whatsapp.w4b; the 4096-byte image fills
        // exactly one block.
        File business = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media");
        file(new File(business, "WhatsApp Business Images"), "c.jpg", 4096);
        // The fragment is hosted in a bare FragmentActivity so that its buttons can be tapped on
        // their own. The business tap's intent is kept for the second half of the test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WhatsAppCleanerFragment()).commitNow();
        host.findViewById(R.id.business).performClick();
        Intent businessIntent = nextStarted();
        assertEquals("business", businessIntent.getStringExtra("type"));
        host.findViewById(R.id.whatsapp).performClick();
        Intent intent = nextStarted();
        assertEquals(SB_CleanerActivity.class.getName(), intent.getComponent().getClassName());

        SB_CleanerActivity activity = start(SB_CleanerActivity.class, intent);
        // Sizes appear only after loading work, so the test waits until the image size text is no
        // longer empty before checking that no StatFs ran on the main thread.
        waitFor(() -> !text(activity, R.id.imgSize).isEmpty());
        assertFalse(PhoneStatFs.onMainThread);
        assertEquals("WhatsApp Cleaner", ((TextView) activity.findViewById(R.id.headerTxt)).getText().toString());
        // 5000 bytes take two 4096-byte blocks, the 100 bytes in Sent one more.
        assertEquals(Formatter.formatFileSize(activity, 3 * 4096), text(activity, R.id.imgSize));
        assertEquals(Formatter.formatFileSize(activity, 0), text(activity, R.id.vidSize));
        // The 100-byte wallpaper rounds up to one 4096-byte block; with no video folder, videos
        // count as 0.
        assertEquals(Formatter.formatFileSize(activity, 4096), text(activity, R.id.wallSize));

        activity.findViewById(R.id.imageLay).performClick();
        Intent list = nextStarted();
        assertEquals("Images", list.getStringExtra("category"));
        assertEquals(new File(media, "WhatsApp Images").getPath(), list.getStringExtra("receivePath"));
        // receivePath is absolute, while sentPath is relative to storage, with each slash written
        // as %2F and spaces left as they are.
        assertEquals("WhatsApp%2FMedia%2FWhatsApp Images%2FSent", list.getStringExtra("sentPath"));
        activity.findViewById(R.id.vioceLay).performClick();
        assertEquals("WhatsApp%2FMedia%2FWhatsApp Voice Notes%2FSent", nextStarted().getStringExtra("sentPath"));

        SB_CleanerActivity businessCleaner = start(SB_CleanerActivity.class, businessIntent);
        waitFor(() -> !text(businessCleaner, R.id.imgSize).isEmpty());
        assertEquals(Formatter.formatFileSize(activity, 4096), text(businessCleaner, R.id.imgSize));
        businessCleaner.findViewById(R.id.imageLay).performClick();
        // The business receive path is checked as a literal path under /storage/emulated/0, not
        // one built from Environment.
        assertEquals("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images",
                nextStarted().getStringExtra("receivePath"));
    }

    private static String text(SB_CleanerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
