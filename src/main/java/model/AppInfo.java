package model;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

/**
 * One installed app as the app manager lists it.
 */
public class AppInfo {

    public static final Comparator<AppInfo> COMPARATOR = new Comparator<AppInfo>() {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Labels differing only in case compare equal, so a stable sort keeps them in input
            // order. A null label throws.
            return first.label.compareToIgnoreCase(second.label);
        }
    };

    public String label;
    public Drawable icon;
    public String packageName;
    public long installTime;
    public long lastUpdateTime;

    /**
     * The source dir and version name are taken as the fragments pass them; the list shows neither.
     */
    public AppInfo(String label, Drawable icon, String packageName, String sourceDir, String versionName, long installTime, long lastUpdateTime) {
        // sourceDir and versionName are dropped here.
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.installTime = installTime;
        this.lastUpdateTime = lastUpdateTime;
    }
}
