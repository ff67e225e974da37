/*
 * Runs SB_ImageGalleryActivity against a fake media ContentProvider that serves three images from
 * Pictures. Before each test the gallery starts and must show three cells of the gallery_cell
 * height. The newest row must come first, the empty-media view must be gone, and GalleryLoader's
 * threads must end. One test hides a multi-selection, including a name clash with an already
 * hidden file. The other walks the single-image viewer, which wraps at both ends, hides one image,
 * and brings it back through SB_HiddenImagesActivity.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SB_ImageGalleryActivityTest {
    /** The media store: one row per image, in _id order. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; it must be set before
         * setupContentProvider.
         */
        static File[] images;
        public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort, and fills each row as path, then _id in the order of the
         * requested projection. Row i gets _id i+1, so c.jpg has _id 3.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(p);
            // A projection of more or fewer than two columns would not match these two-value rows.
            for (int i = 0; i < images.length; i++) rows.addRow(new Object[]{images[i].getPath(), i + 1});
            return rows;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    File hidden = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".MyPrivacy_Secure_folder/images");
    SB_ImageGalleryActivity activity;
    GridView grid;

    @Before
    public void startGallery() throws Exception {
        Media.images = new File[]{file(pictures, "a.jpg", 10), file(pictures, "b.jpg", 10), file(pictures, "c.jpg", 10)};
        // Registered under the "media" authority, so the activity's MediaStore queries reach this
        // class.
        Robolectric.setupContentProvider(Media.class, "media");
        activity = start(SB_ImageGalleryActivity.class, null);
        grid = activity.findViewById(R.id.gridGallery);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.gallery_cell), grid.getChildAt(0).getHeight());
        // Grid position 0 is images[2] (c.jpg), so the gallery lists the highest _id first:
        // positions 0, 1, 2 hold c, b, a.
        assertEquals(Media.images[2].getPath(), activity.adapter.getGalleryItem(0).path);
        assertEquals(View.GONE, activity.findViewById(R.id.imgNoMedia).getVisibility());
        assertThreadsEnd(app.gallery.listeners.GalleryLoader.class);
    }

    @Test
    public void longPressSelectsAndOkHidesTheSelected() throws Exception {
        // an a.jpg hidden earlier from another folder
        file(hidden, "adevankijpg", 5);
        // Long press on position 0 (c.jpg) starts selection. The click on 2 selects a.jpg, and two
        // clicks on 1 select then unselect b.jpg.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(grid.getChildAt(2).findViewById(R.id.imgQueueMultiSelected).isSelected());
        assertFalse(grid.getChildAt(1).findViewById(R.id.imgQueueMultiSelected).isSelected());
        activity.findViewById(R.id.btnGalleryOk).performClick();
        waitFor(activity::isFinishing);
        // a.jpg clashes with the existing hidden name and is stored with a "1" prefix; c.jpg keeps
        // the plain name.
        assertTrue(new File(hidden, "1adevankijpg").exists() && new File(hidden, "cdevankijpg").exists());
        // The earlier hidden file keeps its 5-byte length, so it was not replaced.
        assertEquals(5, new File(hidden, "adevankijpg").length());
        assertFalse(Media.images[0].exists() || Media.images[2].exists());
        assertTrue(Media.images[1].exists());
        // After hiding, the gallery finishes and starts itself again.
        assertEquals(SB_ImageGalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void viewerWrapsAroundHidesOneAndTheHiddenGalleryBringsItBack() throws Exception {
        // Opens the viewer on position 0 (c.jpg). Next goes to b, previous back to c, and previous
        // again wraps to the last position, a.jpg.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog viewer = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.next_bt).performClick();
        viewer.findViewById(R.id.previous_bt).performClick();
        viewer.findViewById(R.id.previous_bt).performClick();
        assertEquals(Media.images[0].getPath(), activity.selectedImage.path);
        // Next from the last position wraps to position 0, so the hide below acts on c.jpg.
        viewer.findViewById(R.id.next_bt).performClick();
        viewer.findViewById(R.id.btnhideImgsingle).performClick();
        assertFalse(Media.images[2].exists());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The hidden-images screen now lists exactly c.jpg.
        SB_HiddenImagesActivity hiddenScreen = start(SB_HiddenImagesActivity.class, null);
        GridView hiddenGrid = hiddenScreen.findViewById(R.id.hiddengridGallery);
        waitFor(() -> hiddenGrid.getChildCount() == 1);
        hiddenGrid.performItemClick(hiddenGrid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnhideImgsingle).performClick();
        // Unhiding restores the file under a "Pictures" folder inside the Pictures directory.
        assertTrue(new File(pictures, "Pictures/c.jpg").exists());
        assertTrue(hiddenScreen.isFinishing());
    }
}
