/*
 * Shows the device's images in a grid and moves the ones the user picks into a hidden folder under
 * the public Downloads directory. onCreate sets up the shared Universal Image Loader with a disk
 * cache, connects the grid to an ImageGalleryAdapter and starts a GalleryLoader to fill it. A tap
 * opens a viewer dialog unless selection mode is on. A long press turns selection mode on and
 * shows the bottom bar, whose OK button runs MoveImagesTask. That task copies each selected file,
 * deletes the original, asks the media scanner to rescan both paths, and reloads the gallery after
 * a delay. The fields are public, and the listener objects are handed this activity.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import app.cleaner.GalleryItem;
import app.cleaner.ImageGalleryAdapter;
import app.gallery.listeners.CloseDialogListener;
import app.gallery.listeners.GalleryLoader;
import app.gallery.listeners.GalleryScanListener;
import app.gallery.listeners.NextGalleryImageListener;
import app.gallery.listeners.PreviousGalleryImageListener;
import app.gallery.listeners.RenameImageListener;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.Utils.SB_TouchZoomImageView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class SB_ImageGalleryActivity extends AppCompatActivity {

    public GridView gridView;
    public ImageLoader imageLoader;
    public ImageGalleryAdapter adapter;
    public Handler handler;
    public GalleryItem selectedImage;
    public boolean selectionMode = false;
    public int selectedPosition;
    public ImageView noMediaImage;
    public int imageCount;

    /**
     * Builds a dialog that cannot be cancelled. Its only way out is OK, which replaces this
     * activity with a fresh instance so the gallery is built again from scratch.
     */
    public void showRebootNotice() {
        ContextThemeWrapper ctw = new ContextThemeWrapper( this, android.R.style.Theme_DeviceDefault_Light_Dialog );
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage("In case thumbnails of any deleted or hidden images are shown in gallery, please wait for some moment to media scanning completed. After some time if it still visible then please reboot(restart) your device.")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // The activity is finished before the new one starts, so the fresh gallery
                        // replaces this one instead of stacking above it.
                        finish();
                        startActivity(new Intent(getApplicationContext(),SB_ImageGalleryActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }



    /**
     * A long press turns on selection mode. It shows the bottom bar, switches the adapter to
     * multi-select and toggles the pressed cell. Returning true consumes the press, so the item
     * click listener does not also fire for it.
     */
    public OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            selectionMode = true;
            adapter.multiSelect = true;
            adapter.toggleSelection(view, position);
            return true;
        }
    };

    public OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In selection mode a tap only toggles the cell. Otherwise selectedPosition and
            // selectedImage record which item the viewer dialog opened on, and the dialog is built
            // around it.
            if (selectionMode) {
                adapter.toggleSelection(view, position);
            } else {
                selectedPosition = position;
                selectedImage = adapter.getGalleryItem(position);
                Dialog dialog = new Dialog(SB_ImageGalleryActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_img_view_sb);
                dialog.setCanceledOnTouchOutside(false);
                final Window window = dialog.getWindow();
                // The transparent background and the match-parent width let the dialog layout's
                // own background span the whole screen width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();

                LinearLayout llshowContainer = dialog.findViewById(R.id.ll_shown_container);
                llshowContainer.setVisibility(View.VISIBLE);
                SB_TouchZoomImageView imgShow =  dialog.findViewById(R.id.img_show);
                // The image is decoded at half size by decodeSampledBitmap, not loaded through the
                // grid's image loader.
                imgShow.setImageBitmap(decodeSampledBitmap(selectedImage.path));

                dialog.findViewById(R.id.dismissBt).setOnClickListener(new CloseDialogListener(SB_ImageGalleryActivity.this, dialog));
                dialog.findViewById(R.id.btnhideImgsingle).setOnClickListener(new RenameImageListener(SB_ImageGalleryActivity.this, dialog));
                // The next and previous listeners get the zoom view, so they can swap the bitmap
                // shown inside this same dialog.
                dialog.findViewById(R.id.next_bt).setOnClickListener(new NextGalleryImageListener(SB_ImageGalleryActivity.this,imgShow));
                dialog.findViewById(R.id.previous_bt).setOnClickListener(new PreviousGalleryImageListener(SB_ImageGalleryActivity.this,imgShow));
            }
        }
    };



    /**
     * An inSampleSize of 2 halves each side of the image. A 4000x3000 photo decodes to 2000x1500,
     * a quarter of the pixels and memory. BitmapFactory.decodeFile returns null when the file
     * cannot be decoded.
     */
    public Bitmap decodeSampledBitmap(String path) {

        // Decode bitmap with inSampleSize set

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * The move only starts when the adapter reports at least one selected image. With nothing
     * selected the user gets a toast and no task runs.
     */
    public OnClickListener okClickListener = new OnClickListener() {


        @Override
        public void onClick(View v) {
            if (adapter.hasSelection()) {

                new MoveImagesTask().execute();

            } else {
                Toast.makeText(getApplicationContext(), "Please select atleast one image.", Toast.LENGTH_LONG).show();
            }
        }


    };

    /**
     * onPreExecute shows a spinner on the UI thread. doInBackground moves the files off the main
     * thread. onPostExecute closes the spinner and schedules the reload.
     */
    public class MoveImagesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * Exposes the enclosing activity to whatever holds this task, such as the GalleryReloader
         * created in onPostExecute.
         */
        public SB_ImageGalleryActivity activity = SB_ImageGalleryActivity.this;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SB_ImageGalleryActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setTitle("Processing");
            progressDialog.setMessage(Html.fromHtml("Please Wait..."));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String[] paths = adapter.getSelectedPaths();
            for (int j = 0; j < paths.length; j++) {
                // The file name is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives
                // "a.jpg". A path with no slash gives lastIndexOf -1, and the whole string is
                // used.
                moveToPrivateFolder(paths[j], paths[j].substring(paths[j].lastIndexOf("/") + 1));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // onPostExecute runs on the UI thread, so this Handler posts to the main looper. The
            // reload starts 1.5 seconds after the spinner closes.
            new Handler().postDelayed(new GalleryReloader(this),1500);
        }
    }



    /**
     * Creates Downloads/.MyPrivacy_Secure_folder/images when it is missing. The slash at the start
     * of each child name still resolves inside the parent directory. The file is then copied
     * there, the source is deleted, and both locations are rescanned.
     */
    public void moveToPrivateFolder(String path,String fileName){

        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ,"/.MyPrivacy_Secure_folder");
        File privateFolder = new File(dirFile.getAbsolutePath(), "/images");
        if (!privateFolder.isDirectory()){
            privateFolder.mkdirs();
        }

        // Replace the dots so the stored file has no recognisable extension
        fileName =  fileName.replace(".","devanki");
        // Move file to new location
        File originalSrc = new File(path);
        // For example, "a.jpg" becomes "adevankijpg", and the target is images/adevankijpg.
        File destFile = new File(privateFolder.getAbsolutePath() + "/" + fileName);
        // A name already hidden from another folder gets a number in front, so neither is overwritten
        for (int n = 1; destFile.exists(); n++) {
            // If "adevankijpg" is taken, the loop tries "1adevankijpg", then "2adevankijpg", and
            // so on until it finds an unused name.
            destFile = new File(privateFolder, n + fileName);
        }

        // The try block closes both streams, including on failure. The source is deleted only
        // after transferTo returns without throwing, so a copy that fails part-way leaves the
        // original in place.
        try (FileInputStream inputStream = new FileInputStream(originalSrc);
             FileOutputStream fos = new FileOutputStream(destFile)) {
            FileChannel src = inputStream.getChannel();
            FileChannel dest = fos.getChannel();
            src.transferTo(0, src.size(), dest);
            originalSrc.delete();

        }
        catch (IOException e) {
            // A failed copy is only logged. The two media scans below still run.
            e.printStackTrace();
        }

        // Rescan both the old and the new location
        MediaScannerConnection.scanFile(this,new String[]{path},null,
                                        new GalleryScanListener(this));
        MediaScannerConnection.scanFile(this,new String[]{destFile.getAbsolutePath()},null,
                                        new GalleryScanListener(this));
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // When a selection exists, leaving restarts the gallery as a fresh instance instead of
        // just closing it.
        if(adapter.hasSelection()) {
            finish();
            startActivity(new Intent(getApplicationContext(), SB_ImageGalleryActivity.class));
        }
        else
            finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery_sb);
        getSharedPreferences("privacyGaurd", android.content.Context.MODE_PRIVATE);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {


            // The loader's disk cache lives in a dot-prefixed folder under the public Downloads
            // directory, created here if absent.
            final String CACHE_DIR = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/.temp_tmp";

            new File(CACHE_DIR).mkdirs();

            // Configure the shared image loader with a disk cache in CACHE_DIR
            ImageLoaderConfiguration.Builder imageLoaderConfigBuilder = new ImageLoaderConfiguration.Builder(
                    getBaseContext());

            DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
            displayOptionsBuilder.cacheOnDisk(true);
            // EXACTLY scales each decoded image down to the target view's size.
            displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);

            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. A 1000x1000
            // thumbnail takes about 2 MB instead of 4 MB.
            Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            displayOptionsBuilder.bitmapConfig(bitmapConfig);
            imageLoaderConfigBuilder.defaultDisplayImageOptions(displayOptionsBuilder.build());
            // UnlimitedDiskCache puts no size limit on the cache folder.
            UnlimitedDiskCache dc = new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(getBaseContext(), CACHE_DIR));
            imageLoaderConfigBuilder.diskCache(dc);
            // WeakMemoryCache holds bitmaps by weak reference, so the garbage collector can
            // reclaim them under memory pressure.
            imageLoaderConfigBuilder.memoryCache(new WeakMemoryCache());

            ImageLoaderConfiguration imageLoaderConfig = imageLoaderConfigBuilder.build();


            imageLoader = ImageLoader.getInstance();
            imageLoader.init(imageLoaderConfig);


        } catch (Exception e) {
        }


        handler = new Handler();

        gridView = findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        adapter = new ImageGalleryAdapter(getApplicationContext(), imageLoader);
        // Image loading pauses while the grid scrolls and while it flings, and resumes when it
        // stops.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        gridView.setOnItemLongClickListener(itemLongClickListener);
        gridView.setOnItemClickListener(itemClickListener);
        // The grid starts in single-select mode. Only a long press switches the adapter to
        // multi-select.
        adapter.multiSelect = false;
        gridView.setAdapter(adapter);
        noMediaImage = findViewById(R.id.imgNoMedia);

        ImageView okButton = findViewById(R.id.btnGalleryOk);
        okButton.setOnClickListener(okClickListener);

        // The loader starts only after the adapter is attached, so the grid is ready when images
        // arrive.
        new GalleryLoader(this).start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow goes through onBackPressed, so it follows the same
            // restart-on-selection logic.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop(){
        super.onStop();
    }


    @Override
    public void onResume(){
        super.onResume();

        // The banner is requested again on every resume, using the current display for sizing.
        AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container),this,getWindowManager().getDefaultDisplay());

    }

    @Override public void onPause() {
        super.onPause();
    }

}
