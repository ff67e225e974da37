/*
 * Wraps one nullable string so it can be written to and read from a Parcel, and compares, hashes
 * and prints by that string. writeToParcel and CREATOR must stay in step: one string goes out and
 * one string comes back in.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

/** One entry of an EntryArray: a parcelable value. */
public final class ArrayEntry implements Parcelable {
	public static final Parcelable.Creator<ArrayEntry> CREATOR = new Parcelable.Creator<ArrayEntry>() {
		@Override
		public ArrayEntry createFromParcel(Parcel in) {
			return new ArrayEntry(in.readString());
		}

		@Override
		public ArrayEntry[] newArray(int size) {
			return new ArrayEntry[size];
		}
	};
	@Nullable
	public final String value;

	public ArrayEntry(@Nullable String value) {
		this.value = value;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(value);
	}

	@Override
	public final boolean equals(@Nullable Object o) {
		// Two entries holding null are equal, and hashCode gives 0 for null, keeping the two
		// consistent.
		return o instanceof ArrayEntry && Objects.equals(value, ((ArrayEntry) o).value);
	}

	@Override
	public final int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public final String toString() {
		// A null value prints as "null".
		return String.valueOf(value);
	}
}
