/*
 * Drives the two-tab file list for one WhatsApp category. The received tab lists the folder's
 * files but not its Sent subfolder. Checking a row and confirming the dialog deletes that file,
 * and the sent tab lists the Sent subfolder's file. The second test checks how tapped thumbnails
 * open: by file Uri when a viewer exists, otherwise with a toast.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SB_CleanerListActivityTest {

    @Test
    public void listsReceivedAndSentFilesAndDeletesTheChecked() throws Exception {
        File images = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
        file(images, "a.jpg", 3000);
        file(images, "b.jpg", 10);
        // Sent sits inside the received folder but shows only on the second tab, so the first tab
        // lists 2 items.
        file(new File(images, "Sent"), "c.jpg", 10);
        Intent intent = new Intent().putExtra("category", "Images").putExtra("type", "whatsapp")
                .putExtra("receivePath", images.getPath()).putExtra("sentPath", "WhatsApp%2FMedia%2FWhatsApp Images%2FSent");
        SB_CleanerListActivity activity = start(SB_CleanerListActivity.class, intent);
        idle(100);
        View page = page(activity);
        RecyclerView received = page.findViewById(R.id.recyclerView);
        assertEquals(2, received.getAdapter().getItemCount());

        received.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The test does not fix the row order, so it reads the checked file from the first page's
        // selection list (tag f0), and that file's size sets the expected button text.
        File checked = new File(((app.booster.FileSelectionHandler) activity.getSupportFragmentManager().findFragmentByTag("f0")).files.get(0).path);
        TextView delete = page.findViewById(R.id.delete);
        assertEquals("Delete Selected Items (" + Formatter.formatShortFileSize(activity, checked.length()) + ")", delete.getText().toString());
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation, the file is gone from disk and one row is left.
        idle(100);
        assertFalse(checked.exists());
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());

        // Switching to the second tab shows the single file in Sent; page() now finds that tab's
        // fragment through the new current item.
        activity.tabLayout.getTabAt(1).select();
        idle(100);
        assertEquals("Sent File", ((TextView) activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.txtTb)).getText().toString());
        assertEquals(1, ((RecyclerView) page(activity).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tappedFilesOpenByTheirPathOrToastWhenNoAppViewsThem() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/Files");
        File image = file(dir, "a.jpg", 10);
        thumbnail("Images", dir).performClick();
        assertEquals(Uri.fromFile(image), nextStarted().getData());
        image.delete();
        // readme has no extension. checkActivities(true) makes Robolectric throw when no activity
        // resolves an intent, so each category's attempt to open it must end in a toast.
        file(dir, "readme", 10);
        shadowOf(app()).checkActivities(true);
        for (String category : new String[]{"Images", "audio", "document"}) {
            thumbnail(category, dir).performClick();
        }
        // One toast per category; the first tap on a.jpg came before checkActivities, started a
        // viewer and showed none.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("No Apps in your device for view this type of file.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call starts a fresh list screen with sentPath none, so only the received folder
     * matters, and it returns the first row's thumbnail.
     */
    private static View thumbnail(String category, File dir) {
        SB_CleanerListActivity activity = start(SB_CleanerListActivity.class, new Intent().putExtra("category", category)
                .putExtra("type", "whatsapp").putExtra("receivePath", dir.getPath()).putExtra("sentPath", "none"));
        idle(100);
        return ((RecyclerView) page(activity).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imageView);
    }

    /**
     * Page fragments are found by the tag f plus the current page index, which is how ViewPager2's
     * FragmentStateAdapter names them by default.
     */
    private static View page(SB_CleanerListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem()).getView();
    }
}
