/*
 * Hands back the instance given at construction on every provide call, so all callers share that
 * one object, null included.
 */
package app.player;

/** Provides the same instance on every call. */
public final class ConstantFactory<T> implements InstanceSource<T> {
	public final T instance;

	public ConstantFactory(T instance) {
		this.instance = instance;
	}

	public static <T> ConstantFactory<T> of(T instance) {
		return new ConstantFactory<>(instance);
	}

	@Override
	public final T provide() {
		return instance;
	}
}
