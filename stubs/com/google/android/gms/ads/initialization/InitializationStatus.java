// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// an ad service, not rebuilt. Only the members the app calls; every ad load is answered as not
// filled, on the main thread, so nothing is ever shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
