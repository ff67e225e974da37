/*
 * Delegates reading to EntryArray's Parcel constructor; newArray returns an array of nulls of the
 * requested size.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds an EntryArray from a parcel. */
public final class EntryArrayCreator implements Parcelable.Creator<EntryArray> {
	@Override
	public final EntryArray createFromParcel(Parcel in) {
		return new EntryArray(in);
	}

	@Override
	public final EntryArray[] newArray(int size) {
		return new EntryArray[size];
	}
}
