package app.player;

/** What AudioFocusManager tells about focus; the manager reaches the player through PlayerCallbacks. */
public interface PlaybackControl {
}
