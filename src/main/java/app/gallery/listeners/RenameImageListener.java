/*
 * Moves the selected gallery image into the activity's private folder under its own file name,
 * then dismisses the dialog and shows the reboot notice.
 */
package app.gallery.listeners;

import android.app.Dialog;
import android.view.View;

import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

public class RenameImageListener implements View.OnClickListener {
    public final SB_ImageGalleryActivity activity;
    public final Dialog dialog;

    public RenameImageListener(SB_ImageGalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String fileName = activity.selectedImage.path;
        // Keeps the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with
        // no slash is kept whole.
        fileName = fileName.substring(fileName.lastIndexOf("/")+1);
        activity.moveToPrivateFolder(activity.selectedImage.path,fileName);
        dialog.dismiss();
        activity.showRebootNotice();
    }
}
