/*
 * Receives the result of an app-open ad request for one AppOpenManager: on success it stores the
 * ad and the wall-clock load time in milliseconds there, and on failure it only logs, leaving the
 * manager's fields unchanged.
 */
package ads;

import android.util.Log;

import com.evrelin.memorybooster.junkcleaner.SupportFile.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Keeps a loaded app-open ad, and the time it loaded, on its AppOpenManager. */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AppOpenManager", "App-open ad failed to load: " + loadAdError.getMessage());
    }
}
