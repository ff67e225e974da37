/*
 * Receives media-scan completion callbacks for the hidden images screen and ignores them; the
 * constructor's activity argument is not stored.
 */
package app.gallery.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenImagesActivity;

public class HiddenImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public HiddenImageScanListener(SB_HiddenImagesActivity activity) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
