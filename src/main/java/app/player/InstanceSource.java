package app.player;

/** Provides an instance of T on each call. */
public interface InstanceSource<T> {
	/**
	 * Implementations may return a new or a shared instance; ConstantFactory returns a shared one.
	 */
	T provide();
}
