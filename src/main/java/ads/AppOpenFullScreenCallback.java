package ads;

import com.evrelin.memorybooster.junkcleaner.SupportFile.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Marks an app-open ad as on screen while it shows; on dismissal drops it and loads the next. */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is dropped and the next one requested at once. isShowingAd is static, so
        // every manager shares it.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
