package app.player;

/** The player's side of its AudioFocusManager. */
public final class PlayerCallbacks implements PlaybackControl {
	public final CorePlayer player;

	public PlayerCallbacks(CorePlayer player) {
		// The player that AudioFocusManager reports back to, set once at construction.
		this.player = player;
	}
}
