package model;

import android.graphics.drawable.Drawable;

/**
 * One app as the boost and CPU cooler lists show it.
 */
public class AppInfo2 {

    public String label;
    public Drawable icon;

    /**
     * Filled by SB_PhoneBoostActivity.appInfos from each app's loaded label and icon.
     */
    public AppInfo2(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}
