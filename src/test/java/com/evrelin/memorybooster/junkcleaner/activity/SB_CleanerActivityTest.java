package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import fragments.WhatsAppCleanerFragment;

@RunWith(RobolectricTestRunner.class)
public class SB_CleanerActivityTest {

    @Test
    public void choicesOpenCategoriesWithTheirSizes() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        file(new File(media, "WhatsApp Images"), "a.jpg", 5000);
        file(new File(media, "WhatsApp Images/Sent"), "b.jpg", 100);
        file(new File(media, "WallPaper"), "w.jpg", 100);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WhatsAppCleanerFragment()).commitNow();
        host.findViewById(R.id.business).performClick();
        assertEquals("business", nextStarted().getStringExtra("type"));
        host.findViewById(R.id.whatsapp).performClick();
        Intent intent = nextStarted();
        assertEquals(SB_CleanerActivity.class.getName(), intent.getComponent().getClassName());

        SB_CleanerActivity activity = start(SB_CleanerActivity.class, intent);
        idle(100);
        assertEquals("WhatsApp Cleaner", ((TextView) activity.findViewById(R.id.headerTxt)).getText().toString());
        // 5000 bytes take two 4096-byte blocks, the 100 bytes in Sent one more.
        assertEquals(Formatter.formatFileSize(activity, 3 * 4096), text(activity, R.id.imgSize));
        assertEquals(Formatter.formatFileSize(activity, 0), text(activity, R.id.vidSize));
        assertEquals(Formatter.formatFileSize(activity, 4096), text(activity, R.id.wallSize));

        activity.findViewById(R.id.imageLay).performClick();
        Intent list = nextStarted();
        assertEquals("Images", list.getStringExtra("category"));
        assertEquals(new File(media, "WhatsApp Images").getPath(), list.getStringExtra("receivePath"));
        assertEquals("WhatsApp%2FMedia%2FWhatsApp Images%2FSent", list.getStringExtra("sentPath"));
        activity.findViewById(R.id.vioceLay).performClick();
        assertEquals("WhatsApp%2FMedia%2FWhatsApp Voice Notes%2FSent", nextStarted().getStringExtra("sentPath"));
    }

    private static String text(SB_CleanerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
