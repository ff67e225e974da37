// Stand-in for SafeDK's start-up hook (com.safedk, an ad-SDK monitor, not served here): does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
