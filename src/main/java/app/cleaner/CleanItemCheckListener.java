/*
 * Checkbox listener tied to one row position. On each toggle it writes the new state into that
 * row's FileInfo. If the adapter has a callback, it then rebuilds the activity's selection from
 * every item's selected flag and relabels the delete button with the total size of the selected
 * files. The callback is cast to SB_CleanWallActivity, so any other implementation would fail at
 * that cast.
 */
package app.cleaner;

import android.graphics.Color;
import android.text.format.Formatter;
import android.widget.CompoundButton;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanWallActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import model.FileInfo;

/**
 * On every toggle, rebuilds the activity's selectedItems from the adapter items and updates the
 * delete button.
 */
public class CleanItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Captured at bind time; CleanerAdapter attaches a fresh listener on every bind, so this
     * matches the row currently shown.
     */
    public final int position;
    public final CleanerAdapter adapter;

    public CleanItemCheckListener(CleanerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is written before the callback check, so the selection is kept even when no
        // callback is set.
        adapter.items.get(position).selected = isChecked;
        CleanerAdapter.SelectionCallback callback = adapter.listener;
        if (callback != null) {
            List<FileInfo> items = adapter.items;
            // the callback is always the clean wall screen
            SB_CleanWallActivity activity = (SB_CleanWallActivity) callback;
            // A full rebuild keeps selectedItems in item order and prevents duplicates.
            activity.selectedItems.clear();
            for (FileInfo item : items) {
                if (item.selected) {
                    activity.selectedItems.add(item);
                }
            }
            // The size is read from disk on each toggle. For example, files of 1,000 and 2,500
            // bytes give 3,500 bytes, which is then formatted as a short readable size.
            if (activity.selectedItems.size() > 0) {
                long totalSize = 0L;
                Iterator<FileInfo> iterator = activity.selectedItems.iterator();
                while (iterator.hasNext()) {
                    // File.length returns 0 for a missing path, so a file already gone adds
                    // nothing to the total.
                    totalSize += new File(iterator.next().path).length();
                }
                String size = Formatter.formatShortFileSize(activity, totalSize);
                activity.deleteButton.setText("Delete Selected Items (" + size + ")");
                activity.deleteButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // With nothing selected, the button falls back to the blank label and dimmed text.
                activity.deleteButton.setText(R.string.delete_items_blank);
                activity.deleteButton.setTextColor(Color.parseColor("#80ffffff"));
            }
        }
    }
}
