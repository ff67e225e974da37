package app.player;

import java.util.Map;

/** Provides a map built from a source per key: V is what each source gives, V2 what the map holds. */
public abstract class MapFactoryBase<K, V, V2> implements InstanceSource<Map<K, V2>> {
	public final Map<K, InstanceSource<V>> providers;

	public MapFactoryBase(Map<K, InstanceSource<V>> map) {
		// Stored as given, not copied, so later changes to the map show through.
		this.providers = map;
	}
}
