package app.player;

/** Provides a value on each call. */
public interface ValueFactory {
	/**
	 * Returns Object, so any cast is left to the caller.
	 */
	Object provide();
}
