/*
 * Supplies its ValueHolder's current value field, read fresh on each call, and may return null.
 */
package app.player;

import androidx.annotation.Nullable;

public final class ValueProvider implements ValueFactory {
	public final ValueHolder provider;

	public ValueProvider(ValueHolder provider) {
		this.provider = provider;
	}

	@Override
	@Nullable
	public final Object provide() {

		return provider.value;
	}
}
