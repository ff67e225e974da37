/*
 * Runs when an ad step ends, whether or not an ad was shown. It puts a new WhatsAppCleanerFragment
 * in R.id.container and sets the main title to match.
 */
package app.gallery.listeners;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_MainActivity;

import ads.AdManager;
import fragments.WhatsAppCleanerFragment;

public class MainNavigationListener implements AdManager.AdCallback {

    public final SB_MainActivity activity;

    public MainNavigationListener(SB_MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdFinished(boolean adShown) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new WhatsAppCleanerFragment()).commit();
        activity.titleView.setText("WhatsApp Cleaner");
    }
}
