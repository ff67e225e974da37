// Stand-in for a class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads, obfuscated
// names), which is not served here: an ad service, not rebuilt. Only the members app.player uses.
package com.google.android.gms.internal.ads;

/** Information about a module. */
public class ug {
}
