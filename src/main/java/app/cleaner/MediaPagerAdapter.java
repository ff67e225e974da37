package app.cleaner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.booster.FileSelectionHandler;

/**
 * Two-page adapter whose pages are both FileSelectionHandler fragments built from the stored pane
 * strings.
 */
public class MediaPagerAdapter extends FragmentStateAdapter {
    public String twoPane;
    public String onePane;
    public String hiddenPane;

    public MediaPagerAdapter(FragmentActivity activity, String twoPane, String onePane, String hiddenPane) {
        super(activity);
        try {
            this.twoPane = twoPane;
            this.onePane = onePane;
            this.hiddenPane = hiddenPane;
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Only position 1 gets hiddenPane with "yes"; page 0, and any other position, gets onePane
        // with "no".
        if(position!=1) {
             fragment = FileSelectionHandler.newInstance(twoPane, onePane, "no");
        } else {
             fragment = FileSelectionHandler.newInstance(twoPane, hiddenPane, "yes");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
