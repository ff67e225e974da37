/*
 * Receives media-scan completion callbacks for the hidden videos screen and ignores them; the
 * constructor's activity argument is not stored.
 */
package app.gallery.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenVideosActivity;

public class HiddenVideoScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public HiddenVideoScanListener(SB_HiddenVideosActivity activity) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
