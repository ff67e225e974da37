package app.player;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

public class ComponentBindings {

	public final com.google.android.gms.internal.ads.yh module;
	@Nullable
	public final com.google.android.gms.internal.ads.ug moduleInfo;

	public ComponentBindings(com.google.android.gms.internal.ads.yh module, @Nullable com.google.android.gms.internal.ads.ug moduleInfo) {
		this.module = module;
		this.moduleInfo = moduleInfo;
	}

	/**
	 * Binds the component as a listener on the shared executor.
	 */
	public Set<ListenerBinding<ComponentListener>> createBindings(ListeningComponent component) {
		// Each method returns a new one-element immutable set, binding the same component to the
		// shared executor under a different listener type.
		ListeningExecutor executor = BackgroundExecutors.shared;

		return Collections.singleton(new ListenerBinding<>(component, executor));
	}

	/**
	 * Binds the component as an event listener on the shared executor.
	 */
	public Set<ListenerBinding<EventListener>> createListenerBindings(ListeningComponent component) {
		ListeningExecutor executor = BackgroundExecutors.shared;

		return Collections.singleton(new ListenerBinding<>(component, executor));
	}
}
