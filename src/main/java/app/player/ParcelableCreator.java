/*
 * Parcelable.Creator that rebuilds ParcelData from a Parcel and makes ParcelData arrays.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {

		return new ParcelData(in);
	}

	@Override
	public final Object[] newArray(int size) {

		return new ParcelData[size];
	}


}
