/*
 * Watches for content changes and turns each one into a music-stream volume between 0 and 1.
 * onChange reads that volume through getNormalizedVolume and, only when it differs from the last
 * value seen, stores it and calls applyVolumeToListeners. That method writes the value into the
 * callback's VolumeState and sets it on every item held by the volume registry.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import controller.VolumeController;

import registry.VolumeRegistry;

import state.VolumeState;

/** Observes the system music volume and pushes every change to the registered items. */
public final class VolumeObserver extends ContentObserver {

  public final VolumeCallback callback;
  public final Context context;
  public final AudioManager audioManager;
  /**
   * Starts at 0, so a first change that reads 0 pushes nothing to the listeners.
   */
  public float lastVolume;

  public final void applyVolumeToListeners() {
    // The callback must be a VolumeState, since the cast is made on every push.
    VolumeState state = (VolumeState) callback;
    state.volume = lastVolume;
    // The registry is looked up lazily and then kept on the state, so later pushes reuse it.
    if (state.registry == null) {
      state.registry = VolumeRegistry.instance;
    }
    for (VolumeItem item : state.registry.getVolumes()) {
      item.target.setVolume(lastVolume);
    }
  }

  @Override
  public final void onChange(boolean selfChange) {
    super.onChange(selfChange);

    float currentVolume = getNormalizedVolume();

    // Exact float comparison works here because equal stream steps always divide to the same
    // value.
    if (currentVolume != lastVolume) {
      lastVolume = currentVolume;
      applyVolumeToListeners();
    }
  }

  public VolumeObserver(
      Handler handler, Context context, VolumeController controller, VolumeCallback callback) {
    super(handler);
    this.context = context;

    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.callback = callback;
  }

  /**
   * Divides the current step by the maximum: step 7 of 15 gives about 0.467, and 15 of 15 gives 1.
   */
  public final float getNormalizedVolume() {
    int audioManager_volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int audioManager_maxVolume =
        this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    float volume_level = 0;

    // A zero maximum or zero current step returns 0, which also avoids dividing by zero.
    if (audioManager_maxVolume > 0 && audioManager_volume > 0) {
      volume_level = (float) audioManager_volume / (float) audioManager_maxVolume;

      // Caps the result at 1 in case the current step is reported above the maximum.
      if (volume_level > 1f) volume_level = 1f;
    }

    return volume_level;
  }
}
