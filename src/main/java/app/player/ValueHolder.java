package app.player;

import androidx.annotation.Nullable;

/** Holds a value that may change; ValueProvider reads it. */
public final class ValueHolder {
	@Nullable
	public Object value;
}
