/*
 * Closes the dialog it was built with when its view is clicked; the activity passed to the
 * constructor is not kept.
 */
package app.gallery.listeners;

import android.app.Dialog;
import android.view.View;

import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenImagesActivity;

public class CancelDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelDialogListener(SB_HiddenImagesActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
