/*
 * Advances the hidden image viewer by one file, sharing selectedPosition, selectedImage and
 * imageCount with the activity. HiddenImageLoader sets imageCount and fills the imageAdapter that
 * these positions index into.
 */
package app.gallery.listeners;

import android.view.View;

import com.evrelin.memorybooster.junkcleaner.Utils.SB_TouchZoomImageView;
import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenImagesActivity;

public class NextHiddenImageListener implements View.OnClickListener {

    public final SB_HiddenImagesActivity activity;

    public final SB_TouchZoomImageView imageView;

    public NextHiddenImageListener(SB_HiddenImagesActivity activity, SB_TouchZoomImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // At the last index, imageCount - 1, this wraps to 0. With 5 files, index 4 goes to 0.
        // Both selectedPosition and selectedImage are updated before decoding.
        if(activity.selectedPosition == activity.imageCount - 1){
            activity.selectedPosition = 0;
            activity.selectedImage = activity.imageAdapter.getGalleryItem(0);
            imageView.setImageBitmap(activity.decodeScaledBitmap(activity.selectedImage.path));
        }else{
            // Otherwise the index grows by one, so with 5 files index 2 moves to 3; the new index
            // must be a valid adapter position.
            int position = activity.selectedPosition;
            position++;
            activity.selectedPosition = position;
            activity.selectedImage = activity.imageAdapter.getGalleryItem(position);
            // Decoding goes through decodeScaledBitmap, not the sampled decoder that the gallery
            // listeners use.
            imageView.setImageBitmap(activity.decodeScaledBitmap(activity.selectedImage.path));
        }
    }
}
