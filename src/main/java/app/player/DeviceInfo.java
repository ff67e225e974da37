package app.player;

import android.os.Build;

/** Facts about the device the player runs on. */
public final class DeviceInfo {
	/** The platform's API level. */
	public static final int SDK_INT = Build.VERSION.SDK_INT;
}
