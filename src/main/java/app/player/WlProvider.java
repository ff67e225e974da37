/*
 * Supplies the wl object stored in its y1_2 source and refuses to return null.
 */
package app.player;

import java.util.Objects;

public final class WlProvider implements ValueFactory {
	public final com.google.android.gms.internal.ads.y1_2 source;

	public final com.google.android.gms.internal.ads.wl getProvided() {
		com.google.android.gms.internal.ads.wl wl = (com.google.android.gms.internal.ads.wl) source.c;
		// Reads the source field on every call. A null value throws NullPointerException with this
		// message.
		Objects.requireNonNull(wl, "Cannot return null from a non-@Nullable @Provides method");
		return wl;
	}

	@Override
	public final Object provide() {
		// Does the same read and null check as getProvided, returning the result as Object to
		// satisfy ValueFactory.
		com.google.android.gms.internal.ads.wl wl = (com.google.android.gms.internal.ads.wl) source.c;
		Objects.requireNonNull(wl, "Cannot return null from a non-@Nullable @Provides method");
		return wl;
	}

	public WlProvider(com.google.android.gms.internal.ads.y1_2 source) {
		this.source = source;
	}
}
