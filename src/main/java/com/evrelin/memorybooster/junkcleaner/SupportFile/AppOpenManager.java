/*
 * Loads an app-open ad and shows it when the app process comes to the foreground. The activity
 * callbacks set currentActivity to the activity most recently started or resumed and clear it on
 * any destroy. The process ON_START event arrives through the generated lifecycle adapter when
 * AdConfig enables process observation. On that event the manager shows the cached ad if it is
 * fresh and no ad is showing; otherwise it starts a load. AppOpenLoadCallback and
 * AppOpenFullScreenCallback are handed this manager.
 */
package com.evrelin.memorybooster.junkcleaner.SupportFile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evrelin.memorybooster.junkcleaner.AppController;

import ads.AdConfig;
import ads.AppOpenFullScreenCallback;
import ads.AppOpenLoadCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    public AppController application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds compared with the current time in isAdAvailable; it is 0 until set.
     */
    public long loadTime = 0;
    /**
     * Static, so it is shared by every instance; onStart shows nothing while it is true.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;

    public AppOpenManager(AppController myApplication) {
        this.application = myApplication;
        // Application has taken activity callbacks since API 14, so currentActivity is kept on
        // every supported version.
        myApplication.registerActivityLifecycleCallbacks(this);
        AdConfig.appContext = myApplication;
        if (AdConfig.isProcessLifecycleEnabled) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    public void loadAd() {
        // Nothing is loaded while a fresh ad is cached, so repeated calls don't stack requests.
        if (!isAdAvailable()) {
            if (this.loadCallback != null) {
                this.loadCallback = null;
            }
            // Each load gets a new callback, and only the newest one is held.
            this.loadCallback = new AppOpenLoadCallback(this);
            AppOpenAd.load(this.application, AdConfig.adUnitId, new AdRequest.Builder().build(), 1, this.loadCallback);
        }
    }

    // A loaded ad counts as available for four hours.
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at T is usable until T + 14400000; a
        // null ad is never available.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            AppOpenFullScreenCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
            // The callback is attached before show, so full-screen events for this showing reach
            // the manager.
            this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            this.appOpenAd.show(this.currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Any failed show, including while an ad is showing, calls loadAd, which does nothing
            // if a fresh ad is cached.
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference until the next start or resume sets it
        // again.
        this.currentActivity = null;
    }
}
