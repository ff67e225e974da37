/*
 * Lists the videos stored in a hidden folder under public Downloads as a thumbnail grid, and lets
 * the user open, share, delete or unhide them. onCreate reads the folder once into videoPaths,
 * which VideoAdapter and every handler index by grid position. A long-press starts the grid's
 * modal multi-choice mode. MultiChoiceListener keeps selectedPaths in step with the checked cells.
 * Its menu actions read that list directly or through FileActionTask, which moves or deletes the
 * files off the UI thread. Each grid cell starts a ThumbnailTask to fill in its preview.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.AdManager;

import app.gallery.listeners.HiddenVideoScanListener;

import com.evrelin.memorybooster.junkcleaner.R;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class SB_HiddenVideosActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public GridView gridView;
    /**
     * Absolute paths of the hidden videos in listing order; grid positions index straight into
     * this list.
     */
    public ArrayList<String> videoPaths;
    public int screenWidth;
    /**
     * Raw listing of the hidden folder. It is only filled when the folder exists and is only used
     * to build videoPaths.
     */
    public File[] videoFiles;
    /**
     * Name of the video being unhidden, overwritten on each loop pass in FileActionTask.
     */
    public String currentVideoName;
    /**
     * Paths of the currently checked cells, kept by onItemCheckedStateChanged and emptied when the
     * action mode ends. Share, delete and unhide act on this list rather than on the grid's check
     * state.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Holds only the most recently started thumbnail job; earlier jobs keep running without a
     * reference here.
     */
    public ThumbnailTask thumbnailTask;

    /**
     * Both lists are created before onCreate runs, so the adapter and selection callbacks find
     * them non-null.
     */
    public SB_HiddenVideosActivity() {
        this.videoPaths = new ArrayList();
        this.selectedPaths = new ArrayList();
    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_video_gallery_sb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gridView = findViewById(R.id.hidden_video_grid);
        // If the folder is missing, videoPaths stays empty and the grid shows no cells.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/.MyPrivacy_Secure_folder/videos");
        if (file.isDirectory()) {
            videoFiles = file.listFiles();
            int i = 0;
            while (i < videoFiles.length) {
                videoPaths.add(videoFiles[i].getAbsolutePath());
                i++;
            }
        }

        VideoAdapter videoAdapter = new VideoAdapter();
        gridView.setAdapter(videoAdapter);
        // In modal multi-choice mode, a long-press checks a cell and opens the contextual action
        // bar driven by MultiChoiceListener. While that mode is active, taps toggle checks instead
        // of reaching onItemClick.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new MultiChoiceListener());
        gridView.setOnItemClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cells are sized from this width. getView runs during layout after onCreate returns, so
        // the value is set by the time it is read.
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Opens the tapped video in an external player through a FileProvider content URI for the
     * authority package name plus ".provider". The receiver is granted read access to that URI.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPaths.get(position))), "video/*");
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivitySafely(SB_HiddenVideosActivity.this, viewIntent);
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

    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container), SB_HiddenVideosActivity.this, getWindowManager().getDefaultDisplay());
    }

    /**
     * Grid cell root that the list view can mark as checked. A checked cell gets the video_select
     * drawable as background, and unchecking clears the background to nothing.
     */
    public class CheckableFrameLayout extends FrameLayout implements Checkable {
        public boolean checked;

        public CheckableFrameLayout(Context context) {
            super(context);
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
            Drawable drawable = null;
            if (isChecked) {
                drawable = getResources().getDrawable(R.drawable.video_select);
            }
            setBackgroundDrawable(drawable);
        }

        public void toggle() {
            setChecked(!this.checked);
        }
    }

    /**
     * Works on selectedPaths off the UI thread behind a modal spinner. Action 1 unhides each video
     * into a Videos folder under public Downloads, action 2 deletes each file, and any other value
     * does nothing.
     */
    public class FileActionTask extends AsyncTask<Void, Void, Void> {
        public int action;
        public ProgressDialog pDialog;

        public FileActionTask(int action) {
            this.action = action;
        }

        protected Void doInBackground(Void... arg0) {
            int i;
            if (action == 1) {
                for (i = 0; i < selectedPaths.size(); i++) {
                    String hiddenPath = selectedPaths.get(i);
                    // For example, .../videos/clipdevankimp4 yields clipdevankimp4 after the first
                    // "videos/" and clip.mp4 after the replace below. Without "videos/" in the
                    // path, the name would start at index 6.
                    currentVideoName = hiddenPath.substring(hiddenPath.indexOf("videos/") + 7);
                    // Hidden file names store dots as "devanki"; restore the original name
                    currentVideoName = currentVideoName.replace("devanki", ".");
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Videos");
                    // Only the Videos folder itself is created, so public Downloads must already
                    // exist.
                    if (!dir.isDirectory()) {
                        dir.mkdir();
                    }
                    File from = new File(hiddenPath);
                    File to = new File(dir.getAbsolutePath() + "/" + currentVideoName);
                    from.renameTo(to);
                    // Each moved file is scanned on its own so it appears in media listings;
                    // HiddenVideoScanListener receives each completion.
                    MediaScannerConnection.scanFile(SB_HiddenVideosActivity.this, new String[]{to.getAbsolutePath()}, null, new HiddenVideoScanListener(SB_HiddenVideosActivity.this));
                }
            } else if (action == 2) {
                for (i = 0; i < selectedPaths.size(); i++) {
                    new File(selectedPaths.get(i)).delete();
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // After the spinner closes, HiddenVideosNoticeRunnable is posted with the activity
            // after 1.5 s.
            new Handler().postDelayed(new HiddenVideosNoticeRunnable(SB_HiddenVideosActivity.this), 1500);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Created and shown on the UI thread before doInBackground, so onPostExecute always
            // has a dialog to dismiss.
            pDialog = new ProgressDialog(SB_HiddenVideosActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            pDialog.setTitle("Processing");
            pDialog.setMessage(Html.fromHtml("Please Wait..."));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setIndeterminate(false);
            pDialog.show();
            pDialog.setCanceledOnTouchOutside(false);
        }
    }

    public class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {

        // The list view unchecks everything without calling back, so the paths are dropped here.
        public void onDestroyActionMode(ActionMode mode) {
            selectedPaths.clear();
        }

        /**
         * The mode starts from a long-press that has just checked one cell, hence the singular
         * subtitle. The inflated menu's items are handled in onActionItemClicked.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("Select Items");
            mode.setSubtitle("One item selected");
            mode.getMenuInflater().inflate(R.menu.video_main, menu);
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // setItemChecked reports each call back to onItemCheckedStateChanged, so selectedPaths
            // follows from those callbacks rather than being edited here. The only exception is
            // the clear in select-all.
            switch (item.getItemId()) {
                case R.id.deleteH:
                    new FileActionTask(2).execute(new Void[0]);
                    break;
                case R.id.deselectH:
                    int i = 0;
                    // Unchecking each cell makes onItemCheckedStateChanged remove its path. Cells
                    // that were not checked have no entry, so the removal changes nothing.
                    while (i < gridView.getCount()) {
                        gridView.setItemChecked(i, false);
                        i++;
                    }
                    break;
                case R.id.select_allH:
                    // Cleared first because already-checked cells are reported again when
                    // rechecked and would otherwise be added twice. After the loop the list holds
                    // every path once, in grid order.
                    selectedPaths.clear();
                    int count = 0;
                    while (count < gridView.getCount()) {
                        gridView.setItemChecked(count, true);
                        count++;
                    }
                    break;
                case R.id.shareH:
                    // Shares every selected path as a FileProvider content URI in one
                    // ACTION_SEND_MULTIPLE intent, shown through a chooser. With nothing selected,
                    // the URI list is empty.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    shareIntent.setType("video/*");
                    ArrayList<Uri> uris = new ArrayList();
                    int t = 0;
                    while (t < selectedPaths.size()) {
                        uris.add(FileProvider.getUriForFile(SB_HiddenVideosActivity.this, getPackageName() + ".provider", new File(selectedPaths.get(t))));
                        t++;
                    }

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivitySafely(SB_HiddenVideosActivity.this, Intent.createChooser(shareIntent, "Share Videos"));
                    break;
                case R.id.unhide_image:
                    new FileActionTask(1).execute(new Void[0]);
                    break;
            }
            return true;
        }

        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // The grid's count already includes this change, while selectedPaths is adjusted here
            // by value; remove drops the first equal entry. Subtitle examples: a count of 1 shows
            // "One item selected", and 3 shows "3 items selected".
            int checkedCount = gridView.getCheckedItemCount();
            if (checked) {
                selectedPaths.add(videoPaths.get(position));
            } else {
                selectedPaths.remove(videoPaths.get(position));
            }
            switch (checkedCount) {
                case 1:
                    mode.setSubtitle("One item selected");
                    return;
                default:
                    mode.setSubtitle("" + checkedCount + " items selected");
                    return;
            }
        }
    }

    /**
     * Builds a micro-kind preview frame for one video off the UI thread and places it in the given
     * cell's image view.
     */
    public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        public int position;
        public ImageView thumbView;

        public ThumbnailTask(int position, ImageView thumbView) {
            this.position = position;
            this.thumbView = thumbView;
        }

        protected Bitmap doInBackground(Void... arg0) {
            Bitmap thumbnail = null;
            try {
                // createVideoThumbnail returns null when no frame can be read. The compress call
                // then throws and the catch returns null. The cell keeps its icon_video background
                // with no image on top.
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoPaths.get(position), MediaStore.Images.Thumbnails.MICRO_KIND);
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, new ByteArrayOutputStream());
                return thumbnail;
            } catch (Exception e) {
                e.printStackTrace();
                return thumbnail;
            }
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            thumbView.setImageBitmap(result);
        }
    }

    /**
     * Backs the grid with videoPaths; item ids are simply positions.
     */
    public class VideoAdapter extends BaseAdapter {

        VideoAdapter() {
        }

        public int getCount() {
            return videoPaths.size();
        }

        public Object getItem(int position) {
            return videoPaths.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new cell on every call, ignoring convertView, and starts a new ThumbnailTask
         * each time, so a cell scrolled back into view decodes its thumbnail again. The thumbnail
         * sits underneath, and the video_thumb overlay is added second so it draws on top. Both
         * are squares a third of the screen wide, e.g. 360 px on a 1080 px screen.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView thumbView = new ImageView(SB_HiddenVideosActivity.this);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 3, screenWidth / 3));
            thumbView.setBackgroundResource(R.mipmap.icon_video);
            ImageView overlayView = new ImageView(SB_HiddenVideosActivity.this);
            overlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            overlayView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 3, screenWidth / 3));
            overlayView.setBackgroundResource(R.mipmap.video_thumb);
            FrameLayout frameLayout = new CheckableFrameLayout(SB_HiddenVideosActivity.this);
            frameLayout.setPadding(10, 10, 10, 10);
            // AbsListView.LayoutParams is the parameter type a GridView expects for its children.
            frameLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frameLayout.addView(thumbView);
            frameLayout.addView(overlayView);

            thumbnailTask = new ThumbnailTask(position, thumbView);
            thumbnailTask.execute(new Void[0]);
            return frameLayout;
        }
    }

    /**
     * Logs a fixed SafeDK trace line and starts the activity only for a non-null intent.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
