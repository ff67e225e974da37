/*
 * On each provide call, builds a fresh unmodifiable map by asking every InstanceSource in the base
 * class's providers map for its value.
 */
package app.player;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImmutableMapBuilder<K, V> extends MapFactoryBase<K, V, V> {
	public static final int DEFAULT_CAPACITY = 0;

	public ImmutableMapBuilder(Map<K, InstanceSource<V>> map) {
		super(map);
	}

	/**
	 * Starts a MapFactoryBuilder sized by the given capacity.
	 */
	public static <K, V> MapFactoryBuilder<K, V> builder(int capacity) {

		return new MapFactoryBuilder<>(capacity);
	}

	/**
	 * Returns an unmodifiable map of each key to the value its source provides, in insertion order.
	 */
	@Override
	public final Map<K, V> provide() {
		Map<K, InstanceSource<V>> providers = this.providers;
		Map<K, V> map = new LinkedHashMap<>(com.google.android.gms.internal.ads.fn.h(providers.size()));

		for (Map.Entry<K, InstanceSource<V>> entry : providers.entrySet()) {
			// Each source's provide runs on every call, so values are not cached between calls.
			map.put(entry.getKey(), entry.getValue().provide());
		}

		return Collections.unmodifiableMap(map);
	}

	static {

		ConstantFactory.of(Collections.emptyMap());
	}
}
