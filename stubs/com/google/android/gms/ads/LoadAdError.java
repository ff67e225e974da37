// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// an ad service, not rebuilt. Only the members the app calls; every ad load is answered as not
// filled, on the main thread, so nothing is ever shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** Answers a load request as not filled, on the main thread. */
    public static void noFill(Consumer<LoadAdError> answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(new LoadAdError("No fill.")));
    }
}
