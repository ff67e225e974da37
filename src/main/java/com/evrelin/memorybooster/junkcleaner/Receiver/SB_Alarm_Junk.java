/*
 * When it receives any broadcast, it sets the "junk" string to "1" in the "sample_user"
 * preferences.
 */
package com.evrelin.memorybooster.junkcleaner.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class SB_Alarm_Junk extends BroadcastReceiver {


    public SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {

        editor = context.getSharedPreferences("sample_user", Context.MODE_PRIVATE).edit();
        editor.putString("junk","1");
        // commit writes synchronously, so the value is stored before onReceive returns.
        editor.commit();
    }
}
