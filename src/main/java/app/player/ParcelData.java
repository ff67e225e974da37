/*
 * Reads a byte array from a Parcel at construction and writes the same field back in
 * writeToParcel; the two must stay symmetric for round trips.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/** Bytes carried through a parcel; ParcelableCreator rebuilds it. */
public final class ParcelData implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ParcelableCreator();
	public final byte[] data;

	public ParcelData(Parcel in) {
		this.data = in.createByteArray();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(data);
	}
}
