/*
 * Lists the files in the WhatsApp wallpaper folder on external storage in a three-column grid and
 * deletes the ones that are selected. onCreate clears the files list and calls loadFiles when the
 * folder exists and the storage permission allows it; loadFiles fills files and hands it to a new
 * CleanerAdapter. The delete button first shows an interstitial ad. If anything is selected, it
 * then asks for confirmation, deletes the files, drops them from files and refreshes the grid.
 * onResume requests a new interstitial every time the screen comes back.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.CleanerAdapter;
import model.FileInfo;
import ads.AdManager;

import com.evrelin.memorybooster.junkcleaner.R;

import java.io.File;
import java.util.ArrayList;

public class SB_CleanWallActivity extends AppCompatActivity implements CleanerAdapter.SelectionCallback {
    /**
     * The entries chosen for deletion. The delete handler reads this list and clears it once a
     * deletion pass ends.
     */
    public ArrayList<FileInfo> selectedItems = new ArrayList<>();
    public TextView emptyText, deleteButton;
    public RecyclerView recyclerView;
    public CleanerAdapter adapter;
    /**
     * The list given to the adapter. loadFiles only appends to it, so it is cleared before
     * loading, and deleted entries are removed from it before notifyDataSetChanged.
     */
    public ArrayList<FileInfo> files = new ArrayList<>();
    public File sdDir;
    

    public void loadFiles(File file , RecyclerView recyclerView){
        // listFiles returns null when the path is not a readable directory. Replacing null with an
        // empty array keeps the loop and the empty-text check working.
        File[] fileArray = file.listFiles();
        if (fileArray == null)
            fileArray = new File[]{};

        for (int i= 0; i<fileArray.length; i++) {

            // Keeps only plain files whose path does not contain ".nomedia", and does not descend
            // into subfolders. Each size is stored as a short human-readable string.
            if(!fileArray[i].getAbsolutePath().contains(".nomedia")&&!fileArray[i].isDirectory()) {
                files.add(new FileInfo(fileArray[i].getAbsolutePath(), fileArray[i].getName(), Formatter.formatShortFileSize(this, fileArray[i].length())));


            }
        }
        if(files.size()!=0)
            emptyText.setVisibility(View.GONE);
        else
            emptyText.setVisibility(View.VISIBLE);

        // A new adapter is built on every call and replaces any earlier one on the grid.
        adapter = new CleanerAdapter(this, files, this);

        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_wall_sb);

        ImageView backButton = findViewById(R.id.backIV);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        emptyText = findViewById(R.id.emptyTxt);
        recyclerView  = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(SB_CleanWallActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);

        sdDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WallPaper");
        files.clear();

        // The else belongs to the inner version check, so a missing folder loads nothing. On API
        // 23 to 28, files load only if write access is already granted, since no permission is
        // requested here. Other versions load without a check.
        if (sdDir.isDirectory())
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadFiles(sdDir, recyclerView);
                }
            }
            else
                loadFiles(sdDir, recyclerView);


        deleteButton = findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(SB_CleanWallActivity.this).showInterstitial(SB_CleanWallActivity.this,SB_CleanWallActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean success) {

                        // Runs whatever the ad outcome, because success is not checked. With
                        // nothing selected, the press has no further effect.
                        if (!selectedItems.isEmpty()) {

                            new AlertDialog.Builder(SB_CleanWallActivity.this)
                                    .setMessage("Are you sure , You want to delete selected files?")
                                    .setCancelable(true)

                                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // res records the outcome of the pass. Any failure
                                            // sets it to 0 and later successes cannot raise it;
                                            // otherwise successes set it to 1. For example, with
                                            // three files where the second fails, res goes 65535,
                                            // 1, 0, 0 and the toast shows "Couldn't delete some
                                            // files".
                                            int res = 65535;
                                            ArrayList<FileInfo> deleted = new ArrayList<>();
                                            File file;
                                            for (FileInfo f : selectedItems) {
                                                file = new File(f.path);
                                                if (file.exists() && file.delete()) {
                                                    deleted.add(f);
                                                    if (res != 0)
                                                        res = 1;
                                                } else
                                                    res = 0;
                                            }
                                            // Only deleted entries leave files. Entries that
                                            // failed stay listed but are no longer selected.
                                            selectedItems.clear();
                                            for (FileInfo f : deleted) {
                                                files.remove(f);
                                            }
                                            adapter.notifyDataSetChanged();
                                            if (res == 0)
                                                Toast.makeText(SB_CleanWallActivity.this, "Couldn't delete some files", Toast.LENGTH_SHORT).show();
                                            else if (res == 1)
                                                Toast.makeText(SB_CleanWallActivity.this, "Deleted successfully", Toast.LENGTH_SHORT).show();
                                            // The selection is now empty, so the button label is
                                            // reset and greyed out.
                                            deleteButton.setText(R.string.delete_items_blank);
                                            deleteButton.setTextColor(Color.parseColor("#A9A9A9"));

                                        }
                                    })
                                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads an interstitial ahead of time so one can be shown when delete is pressed.
        AdManager.getInstance(this).loadInterstitial(this, false, true);
    }
}
