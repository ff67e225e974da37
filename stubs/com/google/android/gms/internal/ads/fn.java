// Stand-in for a class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads, obfuscated
// names), which is not served here: an ad service, not rebuilt. Only the members app.player uses.
package com.google.android.gms.internal.ads;

/** Collection sizing. */
public final class fn {
    /** The initial capacity of a hash map meant to hold n entries without rehashing. */
    public static int h(int n) {
        if (n < 3) {
            return n + 1;
        }
        return n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
