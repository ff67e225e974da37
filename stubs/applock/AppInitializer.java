// Stand-in for the app-lock library (applock.AppInitializer, not served): a small working
// replacement that stores the PIN and shows the lock screen whenever the app comes back to the
// foreground once a PIN is set.
package applock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInitializer implements Application.ActivityLifecycleCallbacks {

    public static final Settings settings = new Settings();
    private static AppInitializer instance;
    private SharedPreferences store;
    private Class<? extends Activity> launchActivity;
    private int startedActivities;
    private boolean changingConfigurations;

    /** What the lock screen shows. */
    public static class Settings {
        public int notificationIcon;

        public void setNotificationIcon(int icon) {
            notificationIcon = icon;
        }
    }

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /** Turns the lock on with the given screen as the one that unlocks. */
    public void setLaunchActivity(Context context, Class<? extends Activity> activity) {
        Application application = (Application) context.getApplicationContext();
        store = application.getSharedPreferences("applock", 0);
        launchActivity = activity;
        startedActivities = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isPinSet() {
        return store.contains("pin");
    }

    public void setPin(String pin) {
        store.edit().putString("pin", hash(pin)).apply();
    }

    public boolean checkPin(String pin) {
        return hash(pin).equals(store.getString("pin", null));
    }

    private static String hash(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first started activity means the app came to the foreground: lock unless it is the lock screen. */
    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && !changingConfigurations && isPinSet() && !launchActivity.isInstance(activity)) {
            activity.startActivity(new Intent(activity, launchActivity));
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
