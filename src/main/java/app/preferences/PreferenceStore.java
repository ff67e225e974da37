package app.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file "MyPref", opened for the given activity.
 */
public class PreferenceStore {

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // One editor for the life of the store; its changes take effect only after apply or
        // commit.
        editor = sharedPreferences.edit();
    }
}
