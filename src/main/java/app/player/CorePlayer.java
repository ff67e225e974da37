package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The player: whether it plays when ready, its volume, its audio focus and the messages to its renderers. */
public final class CorePlayer {
	public float volume = 1.0f;
	public final AudioFocusManager audioFocusManager;
	/** Carries renderer messages: what = message type, arg1 = track type, obj = payload. */
	public final Handler rendererHandler;
	public boolean playWhenReady;
	public int playWhenReadyChangeReason;

	public CorePlayer(Context context, Handler rendererHandler) {
		this.rendererHandler = rendererHandler;
		// The focus manager is given a handler on the main looper.
		this.audioFocusManager = new AudioFocusManager(context, new Handler(Looper.getMainLooper()), new PlayerCallbacks(this));
	}

	public final boolean getPlayWhenReady() {
		return playWhenReady;
	}

	/** Applies playWhenReady under the focus command: -1 (do not play) stops it. */
	public final void updatePlayWhenReady(boolean playWhenReady, int playerCommand, int reason) {
		// A request to play under command -1 leaves playWhenReady false; any other command keeps
		// the request.
		this.playWhenReady = playWhenReady && playerCommand != -1;
		this.playWhenReadyChangeReason = reason;
	}

	/** 2 (audio focus loss) when playing is held back by a command other than 1 (play), else 1 (user request). */
	public static int playWhenReadyReason(boolean playWhenReady, int playerCommand) {
		// For example, (true, 0) gives 2, (true, 1) gives 1, and false gives 1 under any command.
		return playWhenReady && playerCommand != 1 ? 2 : 1;
	}

	/** Sends the payload to the renderers of the track type (1 = audio; message type 2 = volume). */
	public final void sendRendererMessage(int trackType, int messageType, Object payload) {
		// arg2 is always 0. The message runs on rendererHandler's looper, not on the caller's
		// thread.
		rendererHandler.obtainMessage(messageType, trackType, 0, payload).sendToTarget();
	}
}
