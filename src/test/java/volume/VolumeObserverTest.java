/*
 * Checks under Robolectric that a VolumeObserver, when notified twice while the music volume stays
 * the same, pushes the level as a fraction of the stream maximum to each registered item only
 * once, and records it in the shared state.
 */
package volume;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.evrelin.memorybooster.junkcleaner.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.VolumeRegistry;
import state.VolumeState;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {

    @Test
    public void aMusicVolumeChangeIsPushedToEveryItemOnce() {
        AudioManager audio = (AudioManager) TestSupport.app().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        List<Float> pushed = new ArrayList<>();
        // The registry is a shared singleton, so it is cleared before the item is added and again
        // at the end, so that items from other tests neither receive pushes here nor stay behind.
        VolumeRegistry.instance.getVolumes().clear();
        VolumeRegistry.instance.getVolumes().add(new VolumeItem(null, pushed::add));
        VolumeState state = new VolumeState();
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), TestSupport.app(), null, state);

        observer.onChange(false);
        // The volume has not changed since the first call, so this call must add nothing to the
        // pushed list.
        observer.onChange(false);

        assertEquals(Collections.singletonList(3f / max), pushed);
        // A delta of zero needs exact float equality, which holds only if the observer computes
        // the level as the same 3f / max division.
        assertEquals(3f / max, state.volume, 0f);
        VolumeRegistry.instance.getVolumes().clear();
    }
}
