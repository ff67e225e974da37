/*
 * Checks the wallpaper cleaner twice. First, with no folder, the empty text shows. Then, with one
 * wallpaper, a tap opens the file, and checking it and confirming the dialog deletes it from disk
 * and the list.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SB_CleanWallActivityTest {

    @Test
    public void showsEmptyTextThenDeletesCheckedWallpapers() throws Exception {
        // The WallPaper folder does not exist yet, so the empty text must be visible.
        assertEquals(View.VISIBLE, start(SB_CleanWallActivity.class, null).findViewById(R.id.emptyTxt).getVisibility());

        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WallPaper");
        file(dir, "a.jpg", 2000);
        // .nomedia is left out of the list, so only a.jpg counts as an item.
        file(dir, ".nomedia", 0);
        SB_CleanWallActivity activity = start(SB_CleanWallActivity.class, null);
        idle(100);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyTxt).getVisibility());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());

        activity.recyclerView.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(Uri.fromFile(new File(dir, "a.jpg")), nextStarted().getData());
        activity.recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        TextView delete = activity.findViewById(R.id.delete);
        // Checking the single row puts its size into the delete button, formatted by
        // formatShortFileSize.
        assertEquals("Delete Selected Items (" + Formatter.formatShortFileSize(activity, 2000) + ")", delete.getText().toString());
        delete.performClick();
        // Nothing is deleted until the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(new File(dir, "a.jpg").exists());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // With nothing checked any more, the button goes back to its blank label.
        assertEquals(activity.getString(R.string.delete_items_blank), delete.getText().toString());
    }
}
