package app.player;

/** The playback state a FlagAccumulator belongs to. */
public class PlaybackSnapshot {
}
