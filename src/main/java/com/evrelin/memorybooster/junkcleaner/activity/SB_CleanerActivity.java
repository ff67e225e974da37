/*
 * Shows a cleaner screen for WhatsApp or WhatsApp Business, chosen by the "type" intent extra,
 * with one card per media category. On creation, a background task measures each category's folder
 * on external storage. It rounds every file up to whole storage blocks and writes the formatted
 * sizes into the card labels while a blocking dialog is shown. Tapping a category card first shows
 * an interstitial ad. When the ad finishes, the card's received and sent folder paths are resolved
 * for the platform level and passed to the list screen. The wallpaper card opens its own screen
 * and passes no paths.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.evrelin.memorybooster.junkcleaner.R;

import java.io.File;

import ads.AdManager;

public class SB_CleanerActivity extends AppCompatActivity implements View.OnClickListener {
    public CardView videoLayout;
    public TextView headerText;
    public Context context;
    /**
     * Any value other than "whatsapp" is treated as WhatsApp Business everywhere. Every branch
     * calls equals on it, so the "type" extra must be present.
     */
    public String appType;
    public TextView imageSizeText, videoSizeText;
    public TextView docSizeText, audioSizeText;
    public TextView voiceSizeText, wallSizeText;
    public TextView gifSizeText;
    /**
     * True on API 25 and lower. There the sent path is a plain path under the storage root. Above
     * that level it is the %2F-encoded relative string built by getWhatsAppMediaPath or
     * getBusinessMediaPath. openCleanerList tests the same SDK level to decide whether to prefix
     * the storage root, so the two checks must change together.
     */
    public boolean useSentPathFallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_cleaner_sb);
        // Read before the scan task starts, because doInBackground picks its folder set from this
        // value.
        appType = getIntent().getStringExtra("type");
        ImageView backIV = findViewById(R.id.back);
        backIV.setOnClickListener(this);
        CardView imageLayout = findViewById(R.id.imageLay);
        this.videoLayout = findViewById(R.id.videoLay);
        headerText = findViewById(R.id.headerTxt);
        videoLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        // add click over lays
        findViewById(R.id.docLay).setOnClickListener(this);
        findViewById(R.id.audioLay).setOnClickListener(this);
        findViewById(R.id.vioceLay).setOnClickListener(this);
        findViewById(R.id.wallLay).setOnClickListener(this);
        findViewById(R.id.gifLay).setOnClickListener(this);
        imageSizeText = findViewById(R.id.imgSize);
        videoSizeText = findViewById(R.id.vidSize);
        docSizeText = findViewById(R.id.docSize);
        audioSizeText = findViewById(R.id.audSize);
        voiceSizeText = findViewById(R.id.vocSize);
        wallSizeText = findViewById(R.id.wallSize);
        gifSizeText = findViewById(R.id.gifSize);
        // The task scans in the background and posts the sizes to the main thread; appType is
        // already set.
        new JunkScanTask().execute();

        if (appType.equals("whatsapp")) {
            headerText.setText("WhatsApp Cleaner");
        } else {
            headerText.setText("WA Business Cleaner");
        }
        if (Build.VERSION.SDK_INT <= 25) {
            useSentPathFallback = true;
        } else {
            useSentPathFallback = false;
        }
    }

    /**
     * pathDir is read as a path under the external storage root, for example
     * "/WhatsApp/Media/WhatsApp Video". If that folder is absent, the same path is tried under
     * Android/media/com.whatsapp, or com.whatsapp.w4b for a Business path. A folder absent from
     * both counts as 0 bytes.
     */
    public static long getStorageSize(File pathDir) {
        // Plain concatenation keeps pathDir's leading slash as the separator. For example,
        // "/storage/emulated/0" and "/WhatsApp/Media/WhatsApp Video" join into one valid path.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + pathDir.getAbsolutePath());
        if (!folder.exists()) {
            // Unlike openCleanerList, this fallback picks the Business package from the path
            // prefix, not from appType.
            folder = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp" + (pathDir.getPath().startsWith("/WhatsApp Business") ? ".w4b" : "") + pathDir.getAbsolutePath());
        }
        if (!folder.exists()) {
            return 0L;
        }

        // The block size of the volume that holds the folder becomes the rounding unit for every
        // file counted below.
        StatFs statFs = new StatFs(folder.getAbsolutePath());
        return computeFolderSize(folder, statFs.getBlockSizeLong());
    }

    // Sums the on-disk size of a folder, rounding every file up to whole blocks
    public static long computeFolderSize(File pathDir, long blockSize) {
        long size;
        // listFiles returns null for an unreadable folder or an I/O error. That folder then adds 0
        // instead of failing the whole scan.
        File[] files = pathDir.listFiles();
        long total = 0L;
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Recursion sums nested folders into the parent. A category total therefore
                    // includes its Sent subfolder whenever that folder exists inside the category
                    // folder.
                    size = computeFolderSize(f, blockSize);
                } else {
                    // With 4096-byte blocks, a 5000-byte file counts as 2 * 4096 = 8192. An exact
                    // 4096-byte file gives 4096, and an empty file gives 0.
                    size = (f.length() + blockSize - 1) / blockSize * blockSize;
                }
                total += size;
            }
        }
        return total;
    }

    /**
     * Returns a %2F-encoded relative path, not an absolute one. It is rooted at the Business Media
     * folder under Android/media when that directory exists, and at the top-level "WhatsApp
     * Business" folder otherwise. Example: "WhatsApp Business Video%2FSent" becomes "WhatsApp
     * Business%2FMedia%2FWhatsApp Business Video%2FSent" when the Android/media directory is
     * absent.
     */
    public String getBusinessMediaPath(String folder) {
        String path = "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media";
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + path);
        if (file.isDirectory()) {
            String folderPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F";
            return folderPath + folder;
        } else {
            String folderPath1 = "WhatsApp Business%2FMedia%2F";
            return folderPath1 + folder;
        }
    }

    /**
     * Same scheme for plain WhatsApp. With Android/media/com.whatsapp/WhatsApp/Media present,
     * "WhatsApp Video%2FSent" becomes
     * "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Video%2FSent". The folder
     * argument is appended unchanged, so it must already be encoded.
     */
    public String getWhatsAppMediaPath(String folder) {
        String path = "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media";
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + path);
        if (file.isDirectory()) {
            String folderPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F";
            return folderPath + folder;
        } else {
            String folderPath1 = "WhatsApp%2FMedia%2F";
            return folderPath1 + folder;
        }
    }

    /**
     * Turns the received path into an absolute file path. It passes the sent path, either
     * plain-absolute or encoded, to the list screen together with the category and app type. path
     * must start with "/" because it is appended straight to the storage root.
     */
    public void openCleanerList(String tabTitle, String path, String sentPath) {
        // whatsapp media path
        String receivePath = Environment.getExternalStorageDirectory().toString() + path;
        // The fallback is not checked for existence. When neither folder exists, the list screen
        // still receives the fallback path.
        if (!(new File(receivePath).exists())) {
            // This fallback uses a fixed primary-storage root and the app type's media folder.
            receivePath = "/storage/emulated/0/Android/media/com.whatsapp" + (appType.equals("whatsapp") ? "" : ".w4b") + path;
        }
        // Same test as useSentPathFallback. Only then is sentPath a plain path that needs the
        // storage root. On newer levels the encoded string is passed on unchanged.
        if (Build.VERSION.SDK_INT <= 25) {
            sentPath = Environment.getExternalStorageDirectory().toString() + sentPath;
        }
        Intent intent = new Intent(this, SB_CleanerListActivity.class);
        intent.putExtra("category", tabTitle);
        intent.putExtra("receivePath", receivePath);
        intent.putExtra("sentPath", sentPath);
        intent.putExtra("type", appType);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Every category card waits for the interstitial callback. The list opens from
        // onAdFinished whether or not an ad was actually shown.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.audioLay:
                // Worked case on API 30 with no Android/media WhatsApp folder: receivePath is the
                // storage root plus "/WhatsApp/Media/WhatsApp Audio" if that exists. sentPath is
                // "WhatsApp%2FMedia%2FWhatsApp Audio%2FSent".
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("audio", "/WhatsApp/Media/WhatsApp Audio", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Audio/Sent" : getWhatsAppMediaPath("WhatsApp Audio%2FSent"));
                        } else {
                            openCleanerList("audio", "/WhatsApp Business/Media/WhatsApp Business Audio", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Audio/Sent" : getBusinessMediaPath("WhatsApp Business Audio%2FSent"));
                        }
                    }
                });

                break;

            case R.id.docLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("document", "/WhatsApp/Media/WhatsApp Documents", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Documents/Sent" : getWhatsAppMediaPath("WhatsApp Documents%2FSent"));
                        } else {
                            openCleanerList("document", "/WhatsApp Business/Media/WhatsApp Business Documents", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Documents/Sent" : getBusinessMediaPath("WhatsApp Business Documents%2FSent"));
                        }
                    }
                });
                break;

            case R.id.vioceLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("voice", "/WhatsApp/Media/WhatsApp Voice Notes", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Voice Notes/Sent" : getWhatsAppMediaPath("WhatsApp Voice Notes%2FSent"));
                        } else {
                            openCleanerList("voice", "/WhatsApp Business/Media/WhatsApp Business Voice Notes", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Voice Notes/Sent" : getBusinessMediaPath("WhatsApp Business Voice Notes%2FSent"));
                        }
                    }
                });
                break;

            case R.id.videoLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("video", "/WhatsApp/Media/WhatsApp Video", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Video/Sent" : getWhatsAppMediaPath("WhatsApp Video%2FSent"));
                        } else {
                            openCleanerList("video", "/WhatsApp Business/Media/WhatsApp Business Video", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Video/Sent" : getBusinessMediaPath("WhatsApp Business Video%2FSent"));
                        }
                    }
                });
                break;

            case R.id.imageLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("Images", "/WhatsApp/Media/WhatsApp Images", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Images/Sent/" : getWhatsAppMediaPath("WhatsApp Images%2FSent"));
                        } else {

                            openCleanerList("Images", "/WhatsApp Business/Media/WhatsApp Business Images", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Images/Sent" : getBusinessMediaPath("WhatsApp Business Images%2FSent"));
                        }
                    }
                });
                break;

            case R.id.gifLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        if (appType.equals("whatsapp")) {
                            openCleanerList("gif", "/WhatsApp/Media/WhatsApp Animated Gifs", useSentPathFallback ? "/WhatsApp/Media/WhatsApp Animated Gifs/Sent" : getWhatsAppMediaPath("WhatsApp Animated Gifs%2FSent"));
                        } else {
                            openCleanerList("gif", "/WhatsApp Business/Media/WhatsApp Business Animated Gifs", useSentPathFallback ? "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/Sent" : getBusinessMediaPath("WhatsApp Business Animated Gifs%2FSent"));
                        }
                    }
                });
                break;

            case R.id.wallLay:
                AdManager.getInstance(this).showInterstitial(this, this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        // Wallpapers skip openCleanerList entirely, so no category, paths or app
                        // type are sent to that screen.
                        startActivity(new Intent(SB_CleanerActivity.this, SB_CleanWallActivity.class));
                    }
                });
                break;
        }
    }

    /**
     * Shows a blocking dialog while the category sizes are filled in. doInBackground scans, then
     * posts the labels to the main thread. That runnable is queued before onPostExecute, so the
     * dialog is dismissed only after every label is set.
     */
    public class JunkScanTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute on the main thread and dismissed in onPostExecute. Both run on
         * the same task instance, so the field is always set before dismiss is called.
         */
        public ProgressDialog progressDialog;

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(SB_CleanerActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, either by back or by an outside touch. The user cannot tap a card
            // until the sizes have been posted and the dialog closes.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        public Void doInBackground(Void... voidArr) {
            // The folders are scanned here, off the UI thread. A category with no folder counts 0
            // bytes and shows "0 B".
            long gifSizeF;
            long wallpaperSizeF;
            long voiceNoteSizeF;
            long audioSizeF;
            long docSizeF;
            long videoSizeF;
            long imageSizeF;
            // Any type other than "whatsapp" scans the Business folders. Each size variable is
            // assigned exactly once in either branch, so it is effectively final and the runnable
            // below may capture it.
            if (appType.equals("whatsapp")) {
                imageSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Images"));
                videoSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Video"));
                docSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Documents"));
                audioSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Audio"));
                voiceNoteSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Voice Notes"));
                // The wallpaper folder is "WallPaper" here but "WhatsApp Business Wallpapers" in
                // the Business branch. Both go through the same fallback lookup in getStorageSize.
                wallpaperSizeF = getStorageSize(new File("/WhatsApp/Media/WallPaper"));
                gifSizeF = getStorageSize(new File("/WhatsApp/Media/WhatsApp Animated Gifs"));
            } else {
                imageSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Images"));
                videoSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Video"));
                docSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Documents"));
                audioSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Audio"));
                voiceNoteSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Voice Notes"));
                wallpaperSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Wallpapers"));
                gifSizeF = getStorageSize(new File("/WhatsApp Business/Media/WhatsApp Business Animated Gifs"));
            }
            // View labels may only be changed on the main thread, so the values computed here are
            // handed over through a posted runnable.
            runOnUiThread(new Runnable() //run on ui thread
            {
                @Override
                public void run() {
                    imageSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, imageSizeF));
                    videoSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, videoSizeF));
                    docSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, docSizeF));
                    audioSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, audioSizeF));
                    voiceSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, voiceNoteSizeF));
                    wallSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, wallpaperSizeF));
                    gifSizeText.setText(Formatter.formatFileSize(SB_CleanerActivity.this, gifSizeF));
                }
            });
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Runs on the main thread after the runnable posted above, so the dialog closes only
            // when the labels are filled.
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh interstitial is requested each time the user returns,
        // ready for the next card tap.
        AdManager.getInstance(this).loadInterstitial(this, false, true);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The native ad container receives the full display height in pixels, read from the
        // default display's metrics.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), displaymetrics.heightPixels);
    }
}
