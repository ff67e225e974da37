// Stand-in for a class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads, obfuscated
// names), which is not served here: an ad service, not rebuilt. Only the members app.player uses.
package com.google.android.gms.internal.ads;

/** Precondition checks. */
public final class s2_2 {
    /** Checks that index is a valid element index for the given size; returns it. */
    public static int n(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
