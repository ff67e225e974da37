// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// an ad service, not rebuilt. Only the members the app calls; every ad load is answered as not
// filled, on the main thread, so nothing is ever shown.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        // The height is fixed at 50 here, unlike the SDK, which works it out from the screen.
        return new AdSize(width, 50);
    }
}
