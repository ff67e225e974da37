/*
 * Runs SB_HiddenVideosActivity under Robolectric over video files placed in the hidden videos
 * folder under Downloads. One scenario covers listing, tapping to play, and counting in the grid's
 * multi-choice action mode. It then covers select all, deselect, share, unhide and delete. The
 * helpers reach the grid's action mode through a private field and fire its menu items. Unhide
 * finishes the activity and starts a new copy of it, so the delete part adds a file and starts the
 * screen again.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ActionMode;
import android.widget.GridView;

import com.evrelin.memorybooster.junkcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SB_HiddenVideosActivityTest {
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * The folder whose files the activity lists. Each test file is created here before the
     * activity starts.
     */
    private final File hidden = new File(downloads, ".MyPrivacy_Secure_folder/videos");

    /**
     * Reads AbsListView's private choice action mode. It is null when no selection mode is active,
     * which the deselect assertion relies on.
     */
    private static ActionMode mode(GridView grid) {
        return ReflectionHelpers.getField(grid, "mChoiceActionMode");
    }

    private static void action(GridView grid, int id) {
        mode(grid).getMenu().performIdentifierAction(id, 0);
        // Runs a menu item of the live selection mode, then calls idle(1500) so work posted by the
        // item is done before the caller asserts.
        idle(1500);
    }

    @Test
    public void listsPlaysSelectsSharesUnhidesAndDeletes() throws Exception {
        // As on a device, Downloads lies inside external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Makes AsyncTask work run inline on the calling thread, so the grid is filled by the time
        // start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String name : new String[]{"adevankimp4", "bdevankimp4", "cdevankimp4"}) {
            file(hidden, name, 10);
        }
        SB_HiddenVideosActivity activity = start(SB_HiddenVideosActivity.class, null);
        GridView grid = activity.findViewById(R.id.hidden_video_grid);
        assertEquals(3, grid.getCount());
        // All three cells must be laid out as child views, because the clicks below use
        // getChildAt.
        assertEquals(3, grid.getChildCount());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content", play.getData().getScheme());
        // Masks out the read-grant bit, since other flags may be set alongside it.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        grid.setItemChecked(0, true);
        assertEquals("One item selected", mode(grid).getSubtitle());
        action(grid, R.id.select_allH);
        assertEquals("3 items selected", mode(grid).getSubtitle());
        action(grid, R.id.deselectH);
        // Deselect ends the selection mode, so the private field is null again.
        assertNull(mode(grid));

        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        assertEquals("2 items selected", mode(grid).getSubtitle());
        action(grid, R.id.shareH);
        // The share intent arrives wrapped in a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());

        // Expected unhidden name: "devanki" replaced by ".", e.g. "adevankimp4" becomes "a.mp4".
        String first = new File((String) grid.getItemAtPosition(0)).getName().replace("devanki", ".");
        action(grid, R.id.unhide_image);
        assertTrue(new File(downloads, "Videos/" + first).isFile());
        // Two selected items were moved to Downloads/Videos and one stays hidden.
        assertEquals(2, new File(downloads, "Videos").list().length);
        assertEquals(1, hidden.list().length);
        assertTrue(activity.isFinishing());
        assertEquals(SB_HiddenVideosActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fourth file is added, so the relaunched grid shows two items.
        file(hidden, "ddevankimp4", 10);
        activity = start(SB_HiddenVideosActivity.class, null);
        grid = activity.findViewById(R.id.hidden_video_grid);
        assertEquals(2, grid.getCount());
        // A selection left with back is not acted on later.
        grid.setItemChecked(0, true);
        // Closing the mode clears the check on item 0, so only item 1 is checked when delete runs.
        mode(grid).finish();
        grid.setItemChecked(1, true);
        String kept = (String) grid.getItemAtPosition(0);
        action(grid, R.id.deleteH);
        // Only the first item's file remains in the hidden folder.
        assertArrayEquals(new String[]{new File(kept).getName()}, hidden.list());
    }
}
