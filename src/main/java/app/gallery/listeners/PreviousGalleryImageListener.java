/*
 * Steps the full-screen gallery viewer back by one image. It updates the activity's
 * selectedPosition and selectedImage and reads imageCount, which GalleryLoader sets from the
 * loaded rows.
 */
package app.gallery.listeners;

import android.view.View;

import com.evrelin.memorybooster.junkcleaner.Utils.SB_TouchZoomImageView;
import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

public class PreviousGalleryImageListener implements View.OnClickListener {

    public final SB_ImageGalleryActivity activity;

    public final SB_TouchZoomImageView imageView;

    public PreviousGalleryImageListener(SB_ImageGalleryActivity activity, SB_TouchZoomImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // At index 0 this wraps to imageCount - 1. With 5 images, 0 goes to 4; an imageCount of
        // 0 gives position -1.
        if(activity.selectedPosition == 0){
            int position = activity.imageCount - 1;
            activity.selectedPosition = position;
            activity.selectedImage = activity.adapter.getGalleryItem(position);
            imageView.setImageBitmap(activity.decodeSampledBitmap(activity.selectedImage.path));
        }else{
            // Any index above 0 drops by one, so with 5 images index 3 moves to 2.
            int position = activity.selectedPosition;
            position--;
            activity.selectedPosition = position;
            activity.selectedImage = activity.adapter.getGalleryItem(position);
            // The new item's path is decoded with decodeSampledBitmap and shown in the zoomable
            // image view.
            imageView.setImageBitmap(activity.decodeSampledBitmap(activity.selectedImage.path));
        }
    }
}
