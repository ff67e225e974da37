/*
 * Receives media-scan completion callbacks for the image gallery and does nothing with them; the
 * activity argument is not kept.
 */
package app.gallery.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

public class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public GalleryScanListener(SB_ImageGalleryActivity activity) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
