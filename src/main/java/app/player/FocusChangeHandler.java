package app.player;

import android.media.AudioManager;
import android.os.Handler;

/** The focus listener of an AudioFocusManager: each focus change reaches the manager through the given handler. */
public final class FocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
	public final AudioFocusManager manager;
	public final Handler handler;

	public FocusChangeHandler(AudioFocusManager manager, Handler handler) {
		this.manager = manager;
		this.handler = handler;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		// Posted rather than run at once, so every change reaches the manager on the handler's
		// thread, in order of arrival.
		handler.post(() -> {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					// Focus held again: full volume, and play.
					manager.applyFocusState(1);
					manager.updatePlayerState(1);
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					// Lost for a while, others may play over: keep playing, ducked.
					manager.applyFocusState(3);
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					// Lost for a while: wait until it comes back.
					manager.updatePlayerState(0);
					manager.applyFocusState(2);
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					// Lost for good: stop playing and let go.
					manager.updatePlayerState(-1);
					manager.abandonFocus();
					break;
				// Any other focus change is ignored.
				default:
					break;
			}
		});
	}
}
