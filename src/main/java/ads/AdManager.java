package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's one ad layer: loads and shows the interstitial, and fills native and banner
 * containers. A container stays empty until its ad loads.
 */
public class AdManager {
    private static final String LOG_TAG = "AdManager";
    /**
     * Created by the first getInstance call; the context passed on later calls is ignored.
     */
    private static AdManager instance;
    private final Context context;
    public InterstitialAd interstitialAd;
    private boolean loading;
    private boolean reloadAfterShow;

    /** Called once an interstitial flow ends; adShown is false when no ad was ready or it failed. */
    public interface AdCallback {
        void onAdFinished(boolean adShown);
    }

    private AdManager(Context context) {
        // Keeps the application context, so the process-wide instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /** Requests an interstitial unless one is loaded or loading; shows it at once when showOnLoad. */
    public void loadInterstitial(final Activity activity, final boolean showOnLoad, boolean reloadAfterShow) {
        // Stored even when the request below is skipped, so the latest call decides whether a
        // dismissal loads the next ad.
        this.reloadAfterShow = reloadAfterShow;
        // At most one ad is held or requested at a time. A call made while one loads does nothing,
        // and its showOnLoad is dropped too.
        if (interstitialAd != null || loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, AdConfig.interstitialUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
                if (showOnLoad) {
                    // Shows on the activity captured when the request started, with a callback
                    // that does nothing.
                    showInterstitial(activity, activity, adShown -> { });
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the flag lets the next loadInterstitial call retry; nothing here
                // retries by itself.
                loading = false;
                Log.d(LOG_TAG, "Interstitial failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /** Shows the loaded interstitial on activity; without one, calls back at once with false. */
    public void showInterstitial(Context context, final Activity activity, final AdCallback callback) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            callback.onAdFinished(false);
            return;
        }
        // Cleared before showing, so each loaded ad is shown at most once and a new load may
        // start.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdFinished(true);
                // The reload reuses the activity this ad was shown on.
                if (reloadAfterShow) {
                    loadInterstitial(activity, false, true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // No reload follows a failed show; the next loadInterstitial call requests a new
                // ad.
                callback.onAdFinished(false);
            }
        });
        ad.show(activity);
    }

    /** Asks for an ad of the container's width and the given height (pixels) for a native slot. */
    public void showNativeAd(ViewGroup container, int height) {
        DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        // AdSize takes dp, so the pixel height is divided by density and truncated: 1920 px at
        // density 3.0 gives 640 dp.
        load(container, new AdSize(AdSize.FULL_WIDTH, (int) (height / metrics.density)));
    }

    /** Asks for an adaptive banner as wide as the display. */
    public void showBanner(ViewGroup container, Context context, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Width in dp, truncated: 1080 px at density 2.75 gives 392 dp.
        load(container, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density)));
    }

    private void load(final ViewGroup container, AdSize size) {
        final AdView adView = new AdView(container.getContext());
        // Native slots and banners are both requested from the banner unit.
        adView.setAdUnitId(AdConfig.bannerUnitId);
        adView.setAdSize(size);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared only once an ad has arrived; after a failed load it
                // keeps whatever it held.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(LOG_TAG, "Ad failed to load: " + loadAdError.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
