/*
 * Receives the Mobile Ads SDK's initialization-complete callback, which AppController passes in at
 * startup; neither the constructor nor the callback does any work.
 */
package com.evrelin.memorybooster.junkcleaner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(AppController context) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
