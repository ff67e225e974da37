package ads;

import android.content.Context;

import com.evrelin.memorybooster.junkcleaner.SupportFile.AppOpenManager;

/** Static ad settings and state shared by the app's ad code. */
public class AdConfig {
    public static Context appContext;
    public static AppOpenManager appOpenManager;
    // Google's published sample ad units.
    public static String adUnitId = "ca-app-pub-3940256099942544/9257395921";
    /**
     * AdManager loads interstitials from this unit; both its native slots and its banners use
     * bannerUnitId.
     */
    public static String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String bannerUnitId = "ca-app-pub-3940256099942544/9214589741";
    // When on, AppOpenManager observes the process lifecycle and shows its ad on each start.
    public static boolean isProcessLifecycleEnabled = true;
}
