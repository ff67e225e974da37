/*
 * Covers player helpers under Robolectric: audio focus handling that ducks and then gives up
 * playback, equality of index sets built from SparseBooleanArray, copying and parceling of
 * EntryArray, and Loader's loading flag.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.SparseBooleanArray;

import com.evrelin.memorybooster.junkcleaner.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void focusChangesDuckAndAbandonAndRequestsHoldNone() {
        List<Object> sent = new ArrayList<>();
        // The handler's callback collects each message's obj, so sent lists what the player posts,
        // here the volumes.
        CorePlayer player = new CorePlayer(TestSupport.app(), new Handler(Looper.getMainLooper(), m -> sent.add(m.obj)));
        player.volume = 0.5f;
        player.playWhenReady = true;
        AudioFocusManager focus = player.audioFocusManager;

        focus.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // idle(0) runs the posted work, so each focus change is handled before the next check.
        TestSupport.idle(0);
        assertEquals(3, focus.focusState);
        focus.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        TestSupport.idle(0);

        // With the player at 0.5, ducking sends 0.1 and losing focus sends 0.5 again. It ends in
        // state 0 with playWhenReady cleared.
        assertEquals(Arrays.asList(0.1f, 0.5f), sent);
        assertEquals(0, focus.focusState);
        assertFalse(player.getPlayWhenReady());
        assertEquals(1, focus.requestFocus(true));
        assertEquals(-1, focus.requestFocus(false));
    }

    @Test
    public void indexSetsWithEqualEntriesAreEqualWithOneHash() {
        SparseBooleanArray keys = new SparseBooleanArray();
        keys.put(3, true);
        keys.put(7, true);
        // more is cloned before 9 is added, so it starts as a separate copy holding keys 3 and 7.
        SparseBooleanArray more = keys.clone();
        BooleanIndexSet set = new BooleanIndexSet(keys);
        // A second clone makes the two sets distinct objects, so their equality must come from
        // their entries.
        BooleanIndexSet same = new BooleanIndexSet(keys.clone());

        assertEquals(set, same);
        assertEquals(set.hashCode(), same.hashCode());
        more.put(9, true);
        assertNotEquals(set, new BooleanIndexSet(more));
    }

    @Test
    public void entryArrayAppendsIntoACopyAndSurvivesAParcel() {
        EntryArray one = new EntryArray(new ArrayEntry("a"));
        EntryArray three = one.append(new ArrayEntry("b"), new ArrayEntry("c"));

        // Appending nothing returns the same instance. Appending two leaves the original with one
        // entry, so append builds a copy.
        assertSame(one, one.append());
        assertEquals(1, one.entries.length);
        assertEquals(new EntryArray(new ArrayEntry("a"), new ArrayEntry("b"), new ArrayEntry("c")), three);
        Parcel parcel = Parcel.obtain();
        three.writeToParcel(parcel, 0);
        // Reading must start at position 0, where writing began.
        parcel.setDataPosition(0);
        assertEquals(three, EntryArray.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void loaderReportsLoadingWhileItHasATask() {
        Loader loader = new Loader();
        assertFalse(loader.isLoading());
        // A non-null loadTask alone makes isLoading true.
        loader.loadTask = new LoadJob<>();
        assertTrue(loader.isLoading());
    }
}
