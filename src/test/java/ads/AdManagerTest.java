/*
 * Drives the ad code under Robolectric, using hand-made ad objects placed straight into its
 * fields. The app-open test shows an ad when the process comes to the foreground, then checks that
 * dismissal clears it and starts a new load. The interstitial test checks when the caller's
 * callback fires. The last test checks that banner and native containers get no views when nothing
 * loads.
 */
package ads;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evrelin.memorybooster.junkcleaner.TestSupport;
import com.evrelin.memorybooster.junkcleaner.SupportFile.AppOpenManager;
import com.evrelin.memorybooster.junkcleaner.activity.SB_MainActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** An ad that has loaded: show() hands over to the callback the app set. */
    static class LoadedAd extends InterstitialAd {
        /**
         * show() records the activity but never calls the callback, so the test fires dismissal
         * itself.
         */
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    /** An app-open ad that has loaded: showing it tells the app's callback that it is on screen. */
    static class LoadedAppOpenAd extends AppOpenAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Calling back at once makes the manager's shown-ad handling run inside show.
            callback.onAdShowedFullScreenContent();
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForegroundAndLoadsTheNextOnDismissal() {
        AppOpenManager manager = AdConfig.appOpenManager;
        assertSame(app(), AdConfig.appContext);
        LoadedAppOpenAd ad = new LoadedAppOpenAd();
        // A fresh loadTime makes the injected ad count as available when the foreground event
        // arrives.
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
        // The process lifecycle must be started before the activity so that ON_START reaches the
        // manager.
        TestSupport.startProcessLifecycle();
        Activity activity = TestSupport.start(SB_MainActivity.class, null);
        // ProcessLifecycleOwner's ON_START reached AppOpenManager.onStart through its lifecycle adapter.
        assertSame(activity, manager.currentActivity);
        assertTrue(AppOpenManager.isShowingAd);
        // Firing dismissal by hand stands for the user closing the ad. It clears the flag and the
        // ad and starts a new load.
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertNotNull(manager.loadCallback);
        // No ad arrives in the test run, so the slot stays empty even after the new load is given
        // time.
        TestSupport.idle(100);
        assertNull(manager.appOpenAd);
        // An ad older than four hours is not shown.
        manager.appOpenAd = ad;
        // 14400001 ms is four hours (4 × 3600 × 1000 = 14400000) plus one millisecond, just past
        // the limit.
        manager.loadTime = System.currentTimeMillis() - 14400001L;
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void interstitialCallsBackAtOnceWithoutAnAdAndAfterDismissalWithOne() {
        Activity activity = TestSupport.start(SB_MainActivity.class, null);
        AdManager adManager = AdManager.getInstance(activity);
        // Getting the manager from the activity and from the application yields one shared
        // instance.
        assertSame(adManager, AdManager.getInstance(app()));
        List<Boolean> results = new ArrayList<>();
        adManager.loadInterstitial(activity, false, true);
        TestSupport.idle(100);
        // With no ad loaded, the callback runs at once with false.
        adManager.showInterstitial(activity, activity, results::add);
        assertEquals(List.of(false), results);

        LoadedAd ad = new LoadedAd();
        adManager.interstitialAd = ad;
        adManager.showInterstitial(activity, activity, results::add);
        assertSame(activity, ad.shownOn);
        // Showing a loaded ad does not call back yet. The result waits for dismissal, which then
        // gives true.
        assertEquals(1, results.size());
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void containersStayEmptyWhenNoAdFills() {
        Activity activity = TestSupport.start(SB_MainActivity.class, null);
        FrameLayout banner = new FrameLayout(activity);
        FrameLayout nativeSlot = new FrameLayout(activity);
        AdManager.getInstance(activity).showBanner(banner, activity, activity.getWindowManager().getDefaultDisplay());
        AdManager.getInstance(activity).showNativeAd(nativeSlot, 300);
        TestSupport.idle(100);
        assertEquals(0, banner.getChildCount());
        assertEquals(0, nativeSlot.getChildCount());
    }
}
