/*
 * Holds ArrayEntry objects as a Parcelable. writeToParcel writes a count and then each entry, and
 * the Parcel constructor reads them back in that same order. append builds a new instance instead
 * of changing this one. Equality and hashing go by the contents of the array.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public final class EntryArray implements Parcelable {
    public static final Parcelable.Creator<EntryArray> CREATOR = new EntryArrayCreator();
    public final ArrayEntry[] entries;

    public EntryArray(Parcel in) {
        // The count is read first and sizes the array, matching the order in which writeToParcel
        // writes.
        this.entries = new ArrayEntry[in.readInt()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = in.readParcelable(ArrayEntry.class.getClassLoader());
        }
    }

    public EntryArray(ArrayEntry... entries) {
        // Keeps the given array itself, so later writes to that array by the caller are visible
        // here.
        this.entries = entries;
    }

    public EntryArray(List<? extends ArrayEntry> entries) {
        // Copies the list into a new array, so later changes to the list do not affect this
        // instance.
        this.entries = entries.toArray(new ArrayEntry[0]);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entries.length);
        for (ArrayEntry entry : entries) {
            dest.writeParcelable(entry, 0);
        }
    }

    public final EntryArray append(ArrayEntry... added) {
        if (added.length == 0) {
            // Empty input returns this same instance rather than a copy.
            return this;
        }

        // Example: 3 existing and 2 added entries give a length-5 array, with the added entries at
        // indices 3 and 4.
        ArrayEntry[] newEntries = Arrays.copyOf(this.entries, this.entries.length + added.length);
        System.arraycopy(added, 0, newEntries, this.entries.length, added.length);

        return new EntryArray(newEntries);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EntryArray.class != obj.getClass()) {
            return false;
        }

        EntryArray other = (EntryArray) obj;
        return Arrays.equals(this.entries, other.entries);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.entries);
    }

    @Override
    public final String toString() {
        return "entries=" + Arrays.toString(this.entries);
    }
}
