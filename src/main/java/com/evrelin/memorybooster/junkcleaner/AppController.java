/*
 * Sets up the process before any activity runs. It installs multidex support when the base context
 * attaches, then in onCreate starts the Mobile Ads SDK, creates the app-open ad manager and stores
 * it in AdConfig, and configures the app-lock initializer.
 */
package com.evrelin.memorybooster.junkcleaner;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.evrelin.memorybooster.junkcleaner.SupportFile.AppOpenManager;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CustomPinActivity;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import ads.AdConfig;

import applock.AppInitializer;

public class AppController extends Application {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Both the AndroidX and the legacy support MultiDex installers run here, before onCreate,
        // so classes in secondary dex files can load.
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);

    }



    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/evrelin/memorybooster/junkcleaner/AppController;->onCreate()V");
        // The SafeDK hook runs before super.onCreate.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // An empty builder yields a VM policy that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        MobileAds.initialize(this, new AdInitListener(this));
        // The constructor registers the manager's activity callbacks and, if AdConfig enables it,
        // its process lifecycle observer.
        AdConfig.appOpenManager = new AppOpenManager(this);


        getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        getPackageManager();
        // Sets SB_CustomPinActivity as the app-lock launch activity and the launcher icon for its
        // notifications.
        AppInitializer.getInstance().setLaunchActivity(this, SB_CustomPinActivity.class);
        AppInitializer.settings.setNotificationIcon(R.mipmap.ic_launcher);




    }
}
