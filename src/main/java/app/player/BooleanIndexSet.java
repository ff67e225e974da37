/*
 * Wraps a SparseBooleanArray and gives it equality and hashing based on its keys. From API 24 on,
 * equals and hashCode delegate to the array itself. Below that, they are computed from the size
 * and the keys in index order.
 */
package app.player;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

public final class BooleanIndexSet {

	public final SparseBooleanArray keys;

	public BooleanIndexSet(SparseBooleanArray keys) {
		this.keys = keys;
	}

	public final int size() {
		return keys.size();
	}

	public final int keyAt(int index) {
		com.google.android.gms.internal.ads.s2_2.n(index, keys.size());
		return keys.keyAt(index);
	}

	@Override
	public final boolean equals(@Nullable Object o) {

		if (this == o) {
			return true;
		}

		if (!(o instanceof BooleanIndexSet)) {
			return false;
		}

		BooleanIndexSet that = (BooleanIndexSet) o;
		if (DeviceInfo.SDK_INT < 24) {
			if (keys.size() != that.keys.size()) {
				return false;
			}

			// Sizes already match here, so keys are compared position by position in index order.
			for (int i = 0; i < keys.size(); i++) {
				if (keyAt(i) != that.keyAt(i)) {
					return false;
				}
			}

			return true;
		}

		return keys.equals(that.keys);
	}

	@Override
	public final int hashCode() {

		if (DeviceInfo.SDK_INT < 24) {
			int hash = keys.size();
			for (int i = 0; i < keys.size(); i++) {
				// Example: keys 2 and 5 start from size 2, then give 2·31+2 = 64, then 64·31+5 =
				// 1989.
				hash = hash * 31 + keyAt(i);
			}

			return hash;
		}

		return keys.hashCode();
	}
}
