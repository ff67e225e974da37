/*
 * Advances the full-screen gallery viewer by one image, sharing selectedPosition, selectedImage
 * and imageCount with the activity. GalleryLoader sets imageCount and fills the adapter that these
 * positions index into.
 */
package app.gallery.listeners;

import android.view.View;

import com.evrelin.memorybooster.junkcleaner.Utils.SB_TouchZoomImageView;
import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

public class NextGalleryImageListener implements View.OnClickListener {

    public final SB_ImageGalleryActivity activity;

    public final SB_TouchZoomImageView imageView;

    public NextGalleryImageListener(SB_ImageGalleryActivity activity, SB_TouchZoomImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // At the last index, imageCount - 1, this wraps to 0. With 5 images, index 4 goes to 0.
        // Both selectedPosition and selectedImage are updated before decoding.
        if(activity.selectedPosition == activity.imageCount - 1){
            activity.selectedPosition = 0;
            activity.selectedImage = activity.adapter.getGalleryItem(0);
            imageView.setImageBitmap(activity.decodeSampledBitmap(activity.selectedImage.path));
        }else{
            // Otherwise the index simply grows by one, so with 5 images index 2 moves to 3; the
            // new index must be a valid adapter position.
            int position = activity.selectedPosition;
            position++;
            activity.selectedPosition = position;
            activity.selectedImage = activity.adapter.getGalleryItem(position);
            // The bitmap is decoded with the activity's decodeSampledBitmap from the new item's
            // path.
            imageView.setImageBitmap(activity.decodeSampledBitmap(activity.selectedImage.path));
        }
    }
}
