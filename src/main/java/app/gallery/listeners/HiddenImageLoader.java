package app.gallery.listeners;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.cleaner.HiddenGalleryItem;
import app.cleaner.HiddenImageGalleryAdapter;
import com.evrelin.memorybooster.junkcleaner.activity.SB_HiddenImagesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the files of the hidden image folder into the adapter and toggles the empty view.
 */
public class HiddenImageLoader extends Thread {
    public final SB_HiddenImagesActivity activity;

    public HiddenImageLoader(SB_HiddenImagesActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // A looper is prepared on this thread. The posted work itself runs on the thread that owns
        // activity.handler.
        Looper.prepare();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                HiddenImageGalleryAdapter adapter = activity.imageAdapter;
                ArrayList<HiddenGalleryItem> images = new ArrayList<>();
                try {
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + "/.MyPrivacy_Secure_folder/images");
                    // If the folder is missing, the list stays empty and imageCount keeps its old
                    // value.
                    if (folder.isDirectory()) {
                        File[] files = folder.listFiles();
                        // imageCount holds the file count; the next and previous listeners wrap
                        // around at this value.
                        activity.imageCount = files.length;
                        for (File file : files) {
                            HiddenGalleryItem item = new HiddenGalleryItem();
                            item.path = file.getAbsolutePath();
                            images.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reverses the listing order before display.
                Collections.reverse(images);
                try {
                    // Contents are replaced rather than appended, so a reload does not duplicate
                    // entries.
                    adapter.items.clear();
                    adapter.items.addAll(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                if (activity.imageAdapter.isEmpty()) {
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
