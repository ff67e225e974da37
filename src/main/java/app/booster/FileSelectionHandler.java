/*
 * Lists the plain files of one folder, shows them through FileAdapter, and deletes the checked
 * ones after a confirm dialog. The arguments travel in the fragment's Bundle from newInstance and
 * are read back in onCreateView, so they survive recreation. FileAdapter reports each check change
 * to onSelectionChanged, which sums the sizes of the checked files for the delete button's label.
 * Deletion works on the files list, then refreshes the adapter and the label.
 */
package app.booster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.FileAdapter;
import model.FileInfo;

import com.evrelin.memorybooster.junkcleaner.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One page of the cleaner list: the files of one folder, with a button that deletes the checked
 * ones. "yes" marks the sent page, whose path above API 25 is the percent-encoded form relative to
 * external storage that SB_CleanerActivity builds.
 */
public class FileSelectionHandler extends Fragment implements FileAdapter.FileSelectionListener {
    public String category;
    public String path;
    /**
     * Only the value "yes", together with an API level above 25, changes how path is resolved.
     */
    public String isSent;
    public ArrayList<FileInfo> files = new ArrayList<>();
    public FileAdapter adapter;
    public TextView deleteButton;

    /**
     * The arguments go into a Bundle rather than fields so the fragment manager can rebuild the
     * fragment after recreation; onCreateView reads them back from there.
     */
    public static FileSelectionHandler newInstance(String category, String path, String isSent) {
        FileSelectionHandler fragment = new FileSelectionHandler();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("path", path);
        args.putString("isSent", isSent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_file_selection_sb, container, false);
        category = getArguments().getString("category");
        path = getArguments().getString("path");
        isSent = getArguments().getString("isSent");
        File dir = new File(path);
        // A sent page's path is decoded from its percent-encoded form and resolved under external
        // storage, e.g. "a%20b" becomes the folder "a b" at the storage root.
        if (isSent.equals("yes") && Build.VERSION.SDK_INT > 25) {
            dir = new File(Environment.getExternalStorageDirectory(), Uri.decode(path));
        }
        // Only the top level is listed, so the received page leaves out the Sent folder.
        File[] fileArray = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (fileArray != null) {
            for (File f : fileArray) {
                // Subfolders are skipped, as is any name containing ".nomedia"; each size is
                // formatted once here for display.
                if (!f.isDirectory() && !f.getName().contains(".nomedia")) {
                    files.add(new FileInfo(f.getAbsolutePath(), f.getName(), Formatter.formatShortFileSize(getActivity(), f.length())));
                }
            }
        }
        adapter = new FileAdapter(getActivity(), files, category, this);
        // Documents, audio and voice notes are rows; the other categories are a thumbnail grid.
        int type = adapter.getItemViewType(0);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // The view type of position 0 decides the layout for the whole page.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), type == 3 || type == 4 || type == 6 ? 1 : 3));
        recyclerView.setAdapter(adapter);
        deleteButton = rootView.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the button does nothing and no dialog appears.
                if (!selectedFiles().isEmpty()) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure , You want to delete selected files?")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    deleteSelected();
                                }
                            })
                            .setNegativeButton("NO", null)
                            .show();
                }
            }
        });
        return rootView;
    }

    /**
     * Scans the whole list on each call, so the result follows the current checked flags, in the
     * order of files.
     */
    public ArrayList<FileInfo> selectedFiles() {
        ArrayList<FileInfo> selected = new ArrayList<>();
        for (FileInfo f : files) {
            if (f.selected) {
                selected.add(f);
            }
        }
        return selected;
    }

    /**
     * Both parameters are unused; each checked file's size is read again from disk, so a file that
     * no longer exists counts as 0 bytes.
     */
    public void onSelectionChanged(CompoundButton buttonView, ArrayList<FileInfo> files) {
        ArrayList<FileInfo> selected = selectedFiles();
        long totalSize = 0L;
        for (FileInfo f : selected) {
            totalSize += new File(f.path).length();
        }
        if (!selected.isEmpty()) {
            deleteButton.setText("Delete Selected Items (" + Formatter.formatShortFileSize(getActivity(), totalSize) + ")");
        } else {
            deleteButton.setText(R.string.delete_items_blank);
        }
    }

    // Files that fail to delete stay checked in the list.
    public void deleteSelected() {
        boolean allDeleted = true;
        // The loop walks the separate list built by selectedFiles, so removing entries from files
        // inside it does not disturb the iteration.
        for (FileInfo f : selectedFiles()) {
            if (new File(f.path).delete()) {
                files.remove(f);
            } else {
                allDeleted = false;
            }
        }
        adapter.notifyDataSetChanged();
        // Resets the button label from whatever stays checked, which after a full success is the
        // blank label.
        onSelectionChanged(null, files);
        Toast.makeText(getActivity(), allDeleted ? "Deleted successfully" : "Couldn't delete some files", Toast.LENGTH_SHORT).show();
    }
}
