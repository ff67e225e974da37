// Stand-in for a class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads, obfuscated
// names), which is not served here: an ad service, not rebuilt. Only the members app.player uses.
package com.google.android.gms.internal.ads;

/** A load error policy: its three values. */
public final class zz {
    public final int a;
    public final long b;
    public final int c;

    public zz(int a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
