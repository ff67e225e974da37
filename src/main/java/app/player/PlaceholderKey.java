/*
 * Both equals and hashCode throw NullPointerException, so instances cannot be compared.
 */
package app.player;

import androidx.annotation.Nullable;

public final class PlaceholderKey {

	@Override
	public final boolean equals(@Nullable Object o) {

		throw null;
	}

	@Override
	public final int hashCode() {

		throw null;
	}
}
