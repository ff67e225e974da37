/*
 * Shows the hidden images as a selectable grid and lets the user unhide them. onCreate configures
 * the shared ImageLoader, attaches HiddenImageGalleryAdapter to the grid and starts
 * HiddenImageLoader with this activity. A tap outside selection mode opens a zoomable preview
 * dialog. That dialog's buttons are handled by listeners that each receive this activity. A
 * long-press switches the grid into multi-select. The unhide button runs UnhideImagesTask, which
 * moves each selected file through moveToPicturesAndScan, has the media scanner index it, and then
 * posts ActivityFinisher after a delay.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import app.cleaner.HiddenGalleryItem;
import app.cleaner.HiddenImageGalleryAdapter;

import app.gallery.listeners.CancelDialogListener;
import app.gallery.listeners.HiddenImageLoader;
import app.gallery.listeners.HiddenImageScanListener;
import app.gallery.listeners.NextHiddenImageListener;
import app.gallery.listeners.PreviousHiddenImageListener;
import app.gallery.listeners.RenameAndRestartListener;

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
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class SB_HiddenImagesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate before HiddenImageLoader is started with this activity.
     */
    public Handler handler;
    public ImageLoader imageLoader;
    public GridView gridView;
    public HiddenImageGalleryAdapter imageAdapter;
    public ImageView noMediaImage;

    /**
     * Once a long-press sets this, plain taps toggle selection instead of opening the preview. The
     * code here only ever sets it to true. Leaving selection mode happens by restarting the
     * activity in onBackPressed.
     */
    public boolean selectionMode = false;
    /**
     * Set together with selectedPosition on each tap outside selection mode, before the preview
     * dialog is built. Both are public fields of the activity that the dialog listeners are
     * constructed with.
     */
    public HiddenGalleryItem selectedImage;
    public int selectedPosition;
    public int imageCount;

    /**
     * A long-press is the entry into multi-select: it reveals the bottom bar holding the unhide
     * button, turns on the adapter's multiSelect and toggles the pressed item. Returning true
     * consumes the event, so the grid does not also fire a normal item click for the same press.
     */
    public AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            findViewById(R.id.llHiddenBottomContainer).setVisibility(View.VISIBLE);
            selectionMode = true;
            imageAdapter.multiSelect = (true);
            imageAdapter.toggleSelection(view, position);
            return true;
        }

    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In selection mode a tap only toggles the item; otherwise it opens a preview dialog
            // for the tapped image.
            if (selectionMode) {
                imageAdapter.toggleSelection(view, position);
            } else {
                selectedPosition = position;
                selectedImage = imageAdapter.getGalleryItem(position);
                final Dialog dialog = new Dialog(SB_HiddenImagesActivity.this);
                // The title feature has to be requested before setContentView. The transparent
                // background and MATCH_PARENT width let the layout draw its own frame across the
                // full screen width.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_img_view_sb);
                // Outside touches do not close the preview, so closing is left to the dismiss
                // button or Back.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                LinearLayout hiddenContainer = dialog.findViewById(R.id.ll_hidden_container);
                // The shared preview layout keeps the hidden-image controls in a container that is
                // made visible here.
                hiddenContainer.setVisibility(View.VISIBLE);
                SB_TouchZoomImageView imageView = dialog.findViewById(R.id.img_show);
                // The image is decoded at half resolution. If decoding fails, decodeScaledBitmap
                // returns null and the view shows no bitmap.
                imageView.setImageBitmap(decodeScaledBitmap(
                        selectedImage.path));

                dialog.findViewById(R.id.dismissBt).setOnClickListener(new CancelDialogListener(SB_HiddenImagesActivity.this, dialog));
                dialog.findViewById(R.id.btnUnhideImgsingle).setOnClickListener(new RenameAndRestartListener(SB_HiddenImagesActivity.this, dialog));
                // Next and previous listeners are given the same zoom view shown in this dialog,
                // along with the activity.
                dialog.findViewById(R.id.next_bt).setOnClickListener(new NextHiddenImageListener(SB_HiddenImagesActivity.this, imageView));
                dialog.findViewById(R.id.previous_bt).setOnClickListener(new PreviousHiddenImageListener(SB_HiddenImagesActivity.this, imageView));

            }
        }

    };


    /**
     * Decodes the file with inSampleSize 2, which halves each dimension. For example, a 4000x3000
     * photo becomes 2000x1500, a quarter of the pixels and memory. BitmapFactory returns null when
     * the path cannot be decoded.
     */
    public Bitmap decodeScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Moves imageFrom into a Pictures subfolder of the public Pictures directory under the name
     * imageTo. It then asks the media scanner to index the new path, reporting to
     * HiddenImageScanListener.
     */
    public void moveToPicturesAndScan(String imageFrom, String imageTo) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "/Pictures");
        // mkdir creates only this last level, so the public Pictures directory above it must
        // already exist.
        if (!dir.isDirectory()) {
            dir.mkdir();
        }
        File from = new File(imageFrom);
        File to = new File(dir.getAbsolutePath()
                + "/" + imageTo);
        from.renameTo(to);
        // scanFile takes an array of paths; here it holds only the single moved file.
        String[] paths = new String[1];
        paths[0] = to.getAbsolutePath();
        MediaScannerConnection.scanFile(this, paths, null,
                new HiddenImageScanListener(SB_HiddenImagesActivity.this));
    }


    /**
     * If any image is still selected, the activity finishes and starts a fresh copy of itself. The
     * copy comes back with a new adapter and selection mode off. Otherwise it just finishes.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (imageAdapter.hasSelection()) {
            finish();
            startActivitySafely(SB_HiddenImagesActivity.this, new Intent(SB_HiddenImagesActivity.this, SB_HiddenImagesActivity.class));
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        // Only the unhide button is registered with this listener. With at least one selected
        // image it starts UnhideImagesTask in mode 0, which moves the files. Otherwise, as for any
        // other id, it shows a toast asking for a selection.
        switch (view.getId()) {
            case R.id.btnUnhideImg:
                if (imageAdapter.hasSelection()) {
                    new UnhideImagesTask(0).execute();
                    break;
                } else {
                    Toast.makeText(getApplicationContext(), "Please select at least one image.", Toast.LENGTH_LONG).show();
                    break;
                }
            default:
                Toast.makeText(getApplicationContext(), "Please select at least one image.", Toast.LENGTH_LONG).show();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_img_gallery_sb);
        getApplicationContext().getSharedPreferences("privacyGaurd", MODE_PRIVATE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // A hidden .temp_tmp folder under public Downloads is created. Its path is handed to
            // StorageUtils.getOwnCacheDirectory to pick the disk cache folder.
            String tmpPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/.temp_tmp";
            (new File(tmpPath)).mkdirs();
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getBaseContext());
            DisplayImageOptions.Builder disBuilder = new DisplayImageOptions.Builder();
            disBuilder.cacheOnDisk(true);
            // Default display options: cached on disk, scaled exactly to the target size, and
            // decoded as RGB_565. RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap
            // memory at the cost of transparency.
            disBuilder.imageScaleType(ImageScaleType.EXACTLY);
            Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            disBuilder.bitmapConfig(bitmapConfig);
            config.defaultDisplayImageOptions(disBuilder.build());
            UnlimitedDiskCache diskCache = new UnlimitedDiskCache(
                    StorageUtils.getOwnCacheDirectory(getBaseContext(),
                            tmpPath));
            config.diskCache(diskCache);
            // Weak references let the garbage collector drop cached bitmaps under memory pressure,
            // with the unlimited disk cache behind them.
            WeakMemoryCache memImage = new WeakMemoryCache();
            config.memoryCache(memImage);
            ImageLoaderConfiguration configuration = config.build();
            // ImageLoader is a process-wide singleton; this instance is passed to the adapter and
            // the scroll listener below. Any exception in this block is swallowed so the rest of
            // the screen still builds.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);
        } catch (Exception e) {
        }
        handler = new Handler();

        gridView = findViewById(R.id.hiddengridGallery);
        gridView.setFastScrollEnabled(true);
        imageAdapter = new HiddenImageGalleryAdapter(getApplicationContext(), imageLoader);
        // Loading pauses while the grid is scrolled or flung and resumes when it stops.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        gridView.setOnItemLongClickListener(longClickListener);
        gridView.setOnItemClickListener(itemClickListener);
        // Multi-select starts off and is switched on only by the long-press listener.
        imageAdapter.multiSelect = (false);
        gridView.setAdapter(imageAdapter);
        noMediaImage = findViewById(R.id.imgNoMediaHidden);
        findViewById(R.id.btnUnhideImg).setOnClickListener(this);
        // The loader is started last, after the adapter, grid listeners, no-media view and handler
        // are in place.
        new HiddenImageLoader(this).start();

        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
            }
        }.start();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onPause() {
        super.onPause();

    }

    public void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container), SB_HiddenImagesActivity.this, getWindowManager().getDefaultDisplay());
    }

    public void onStop() {

        super.onStop();
    }


    /**
     * Runs the unhide or delete work off the UI thread behind a modal spinner. Mode 0 moves each
     * selected image into the Pictures folder; any other mode deletes the selected files. The only
     * caller here passes 0.
     */
    public class UnhideImagesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog pDialog;
        public int mode;
        public SB_HiddenImagesActivity activity = SB_HiddenImagesActivity.this;

        public UnhideImagesTask(int mode) {
            this.mode = mode;
        }

        protected Void doInBackground(Void... params) {
            int i;
            String[] pathStrings;
            if (this.mode == 0) {
                i = 0;
                ArrayList<HiddenGalleryItem> selectedImages = SB_HiddenImagesActivity.this.imageAdapter.getSelectedItems();
                // The selection is copied into an array sized to the number of selected items;
                // with nothing selected the loop does no work.
                pathStrings = new String[selectedImages.size()];
                while (i < pathStrings.length) {
                    // The new name is the part of the path after the first "images/", restored as
                    // the comment below says. For example, .../images/tripdevankijpg becomes
                    // trip.jpg. If "images/" is absent, indexOf gives -1, so the name starts at
                    // index 6 of the full path.
                    pathStrings[i] = selectedImages.get(i).path;
                    // Hidden file names store dots as "devanki"; restore the original name
                    SB_HiddenImagesActivity.this.moveToPicturesAndScan(pathStrings[i], pathStrings[i].substring(pathStrings[i].indexOf("images/") + 7).replace("devanki", "."));
                    i++;
                }
                return null;
            }
            i = 0;
            // Any mode other than 0 deletes each selected file instead of moving it.
            ArrayList<HiddenGalleryItem> selectedImages2 = SB_HiddenImagesActivity.this.imageAdapter.getSelectedItems();
            pathStrings = new String[selectedImages2.size()];
            while (i < pathStrings.length) {
                pathStrings[i] = selectedImages2.get(i).path;
                (new File(pathStrings[i])).delete();
                i++;
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is closed first. Then ActivityFinisher is posted with this task after
            // 1.5 s on a main-thread Handler created here.
            pDialog.dismiss();
            new Handler().postDelayed(new ActivityFinisher(this), 1500);
        }

        protected void onPreExecute() {

            super.onPreExecute();
            // Built and shown on the UI thread before doInBackground starts, so pDialog is set
            // when onPostExecute dismisses it.
            pDialog = new ProgressDialog(SB_HiddenImagesActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            pDialog.setTitle("Processing");
            pDialog.setMessage(Html.fromHtml("Please Wait..."));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setIndeterminate(false);
            pDialog.show();
            pDialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Logs a fixed SafeDK trace line, then starts the activity. A null intent is logged but
     * otherwise ignored.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
