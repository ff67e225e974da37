package app.player;

import java.util.LinkedHashMap;

/** Collects a source per key, in insertion order, for an ImmutableMapBuilder. */
public final class MapFactoryBuilder<K, V> {
	public final LinkedHashMap<K, InstanceSource<V>> map;

	public MapFactoryBuilder(int capacity) {
		// The requested capacity goes through fn.h before it reaches LinkedHashMap.
		this.map = new LinkedHashMap<>(com.google.android.gms.internal.ads.fn.h(capacity));
	}

	public final MapFactoryBuilder<K, V> put(K key, InstanceSource<V> source) {
		// A repeated key replaces the earlier source but keeps its first position.
		map.put(key, source);
		return this;
	}

	public final ImmutableMapBuilder<K, V> build() {
		// The builder's own map is passed on, not copied.
		return new ImmutableMapBuilder<>(map);
	}
}
