/*
 * Loads the device's external image list into the gallery adapter. The thread only posts one task
 * to activity.handler, so the query and the adapter update run on that handler's thread. The task
 * reads every image path from MediaStore and stores the count in activity.imageCount for the next
 * and previous listeners. It then replaces the adapter's items with the reversed list and shows
 * the no-media image when the adapter ends up empty.
 */
package app.gallery.listeners;

import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.cleaner.GalleryItem;
import app.cleaner.ImageGalleryAdapter;
import com.evrelin.memorybooster.junkcleaner.activity.SB_ImageGalleryActivity;

import java.util.ArrayList;
import java.util.Collections;

public class GalleryLoader extends Thread {

    public final SB_ImageGalleryActivity activity;

    public GalleryLoader(SB_ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        Looper.prepare();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                ImageGalleryAdapter adapter = activity.adapter;
                ArrayList<GalleryItem> images = new ArrayList<>();
                try {
                    System.out.println("galleryload 1 _id");
                    // Rows come back sorted by _id in ascending order; the later reverse puts the
                    // highest _id first, so ids 1, 2, 3 are shown as 3, 2, 1.
                    Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"_data", "_id"}, null, null, "_id");
                    System.out.println("galleryload 2 " + cursor);
                    System.out.println("galleryload 3 " + cursor.getCount());
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            GalleryItem item = new GalleryItem();
                            item.path = cursor.getString(cursor.getColumnIndex("_data"));
                            System.out.println("galleryload 4 " + item);
                            images.add(item);
                        }
                    }
                    // imageCount holds the row count used for wrap-around; if the query throws,
                    // it keeps its old value.
                    activity.imageCount = images.size();
                } catch (Exception e) {
                    // A failure partway through the loop still lets the rows read so far be
                    // reversed and shown.
                    e.printStackTrace();
                }
                Collections.reverse(images);
                try {
                    adapter.items.clear();
                    adapter.items.addAll(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // This is checked after the items are replaced, so it reflects the new list.
                if (activity.adapter.isEmpty()) {
                    activity.noMediaImage.setVisibility(View.VISIBLE);
                } else {
                    activity.noMediaImage.setVisibility(View.GONE);
                }
            }
        });
        // The looper is quit first, so the loop returns once its queue is empty and the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
