/*
 * Tracks an audio focus state and turns it into a volume multiplier for a CorePlayer. The player
 * is reached through the PlaybackControl listener, which is cast to PlayerCallbacks.
 * applyFocusState changes the state and the multiplier together. abandonFocus resets to state 0
 * through it, and requestFocus always abandons first. A multiplier change is pushed to the player
 * as a renderer message carrying the scaled volume.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    @Nullable
    public PlaybackControl listener;
    public int focusState;
    public final FocusChangeHandler focusListener;
    public float volumeMultiplier = 1.0f;

    public AudioFocusManager(Context context, Handler eventHandler, PlaybackControl listener) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Fails at once with NullPointerException if the system returns no audio service.
        Objects.requireNonNull(audioManager);
        this.audioManager = audioManager;
        this.listener = listener;
        this.focusListener = new FocusChangeHandler(this, eventHandler);
        // State 0 means there is nothing to abandon, so abandonFocus returns early in that state.
        this.focusState = 0;
    }

    public final int requestFocus(boolean playWhenReady) {
        abandonFocus();
        // Leaves focusState at 0. The result is 1 when playWhenReady is true and -1 otherwise.
        return playWhenReady ? 1 : -1;
    }

    public final void abandonFocus() {
        if (focusState == 0) {
            return;
        }
        AudioManager audioManager = this.audioManager;
        // Below API 26 the listener is unregistered from AudioManager. On newer releases only the
        // local state is reset.
        if (DeviceInfo.SDK_INT < 26) {
            audioManager.abandonAudioFocus(focusListener);
        }
        applyFocusState(0);
    }

    public final void updatePlayerState(int playWhenReady) {
        PlaybackControl listener = this.listener;
        if (listener != null) {
            PlayerCallbacks callbacks = (PlayerCallbacks) listener;
            CorePlayer player = callbacks.player;
            boolean ready = player.getPlayWhenReady();
            // Passes the player's current playWhenReady together with the given value and the
            // reason CorePlayer derives from the pair.
            player.updatePlayWhenReady(ready, playWhenReady, CorePlayer.playWhenReadyReason(ready, playWhenReady));
        }
    }

    public final void applyFocusState(int newState) {
        if (this.focusState == newState) {
            return;
        }
        // The state is stored before the multiplier check, so a move between two full-volume
        // states is recorded without touching the player.
        this.focusState = newState;
        // State 3 lowers the volume to a fifth, every other state plays at full volume.
        final float multiplier = newState == 3 ? 0.2f : 1.0f;
        if (this.volumeMultiplier == multiplier) {
            return;
        }
        this.volumeMultiplier = multiplier;
        PlaybackControl listener = this.listener;
        if (listener != null) {
            CorePlayer player = ((PlayerCallbacks) listener).player;
            // Example: a player volume of 0.5 in state 3 sends 0.5 × 0.2 = 0.1.
            player.sendRendererMessage(1, 2, player.volume * player.audioFocusManager.volumeMultiplier);
        }
    }
}
