package app.cleaner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.booster.FileSelectionHandler;

/**
 * Two-page adapter whose pages are both FileSelectionHandler fragments built from the stored
 * category and paths.
 */
public class MediaPagerAdapter extends FragmentStateAdapter {
    public String category;
    public String receivePath;
    public String sentPath;

    public MediaPagerAdapter(FragmentActivity activity, String category, String receivePath, String sentPath) {
        super(activity);
        try {
            this.category = category;
            this.receivePath = receivePath;
            this.sentPath = sentPath;
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Only position 1 gets sentPath with "yes"; page 0, and any other position, gets
        // receivePath with "no".
        if(position!=1) {
             fragment = FileSelectionHandler.newInstance(category, receivePath, "no");
        } else {
             fragment = FileSelectionHandler.newInstance(category, sentPath, "yes");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
