/*
 * Dismisses the dialog handed to the constructor when its view is clicked; the gallery activity
 * argument is accepted but not stored.
 */
package app.gallery.listeners;

import android.app.Dialog;
import android.view.View;

import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

public class CloseDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogListener(SB_ImageGalleryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
