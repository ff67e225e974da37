/*
 * Moves the selected hidden image back out under a restored file name and closes the dialog. It
 * then finishes SB_HiddenImagesActivity and starts it again so the screen is rebuilt.
 */
package app.gallery.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenImagesActivity;

public class RenameAndRestartListener implements View.OnClickListener {
    public final SB_HiddenImagesActivity activity;
    public final Dialog dialog;

    public RenameAndRestartListener(SB_HiddenImagesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If the path has no "images/", indexOf returns -1 and only the first 6 characters are
        // dropped.
        String fileName = activity.selectedImage.path;
        // Keeps the text after "images/", which is 7 characters, then turns "devanki" into ".".
        // For example, ".../images/adevankijpg" gives "a.jpg".
        fileName = fileName.substring(fileName.indexOf("images/") + 7);
        fileName = fileName.replace("devanki",".");
        activity.moveToPicturesAndScan(activity.selectedImage.path,fileName);
        dialog.dismiss();
        activity.finish();
        // A new instance of the same activity replaces the one just finished.
        Intent refresh = new Intent(activity, SB_HiddenImagesActivity.class);
        activity.startActivity(refresh);
    }
}
