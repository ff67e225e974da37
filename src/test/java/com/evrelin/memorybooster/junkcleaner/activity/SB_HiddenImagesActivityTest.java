/*
 * Hides two images in the private Downloads folder and opens the hidden images grid. It waits for
 * the loader threads to end, then selects both cells and unhides them. The files return to
 * Pictures under their proper extensions and the hidden folder is left empty, so a second start
 * shows the no-media view.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static com.evrelin.memorybooster.junkcleaner.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SB_HiddenImagesActivityTest {

    @Test
    public void unhidesTheSelectedBackToPicturesUnderTheirNames() throws Exception {
        File hidden = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".MyPrivacy_Secure_folder/images");
        // The hidden names carry no dot; after unhiding they must come back as a.jpg and b.png.
        file(hidden, "adevankijpg", 10);
        file(hidden, "bdevankipng", 10);
        File restored = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pictures");
        // Only the public Pictures directory is made here; the nested Pictures folder is left to
        // the activity.
        restored.getParentFile().mkdirs();
        SB_HiddenImagesActivity activity = start(SB_HiddenImagesActivity.class, null);
        GridView grid = activity.findViewById(R.id.hiddengridGallery);
        waitFor(() -> grid.getChildCount() == 2);
        // Each loader thread must end within a second, and each cell takes the gallery_cell
        // height.
        assertThreadsEnd(app.gallery.listeners.HiddenImageLoader.class);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.gallery_cell), grid.getChildAt(0).getHeight());

        // A long press on the first cell starts selection and a tap adds the second, so both
        // images are unhidden.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        activity.findViewById(R.id.btnUnhideImg).performClick();
        waitFor(activity::isFinishing);
        assertTrue(new File(restored, "a.jpg").exists() && new File(restored, "b.png").exists());
        assertEquals(0, hidden.list().length);

        // Starts again with whatever the finishing screen launched, or no intent; the emptied
        // folder must now bring up the no-media view.
        SB_HiddenImagesActivity again = start(SB_HiddenImagesActivity.class, nextStarted());
        waitFor(() -> again.findViewById(R.id.imgNoMediaHidden).getVisibility() == View.VISIBLE);
    }
}
