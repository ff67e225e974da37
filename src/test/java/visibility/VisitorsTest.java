/*
 * Tests the visitors that walk views into a JSON rect tree. The first test fills the shared
 * VolumeRegistry with items whose views sit in separate activity windows with different root
 * translationZ. RootViewVisitor must visit each shown root once, in ascending Z, skipping
 * zero-alpha roots, invisible or unattached views and null. The second test lays out three
 * children. ViewTraversal in Z order must list the raised child last, and in index order must keep
 * index order, with each rect reported in screen coordinates.
 */
package visibility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrelin.memorybooster.junkcleaner.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.VolumeRegistry;
import traversal.ViewTraversal;
import volume.VolumeItem;

@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    /**
     * Each call starts a new activity, so each view gets its own window root; the root's
     * translationZ is the sort key.
     */
    private static View viewIn(float rootZ) {
        Activity activity = TestSupport.start(Activity.class, null);
        View view = new View(activity);
        activity.setContentView(view);
        view.getRootView().setTranslationZ(rootZ);
        return view;
    }

    @Test
    public void shownRootsAreTraversedOnceEachInAscendingZ() throws Exception {
        View high = viewIn(2);
        View low = viewIn(1);
        // Shares low's root, so that root must still be visited only once.
        View sibling = new View(low.getContext());
        ((ViewGroup) low.getParent()).addView(sibling);
        View underZeroAlpha = viewIn(0);
        ((View) underZeroAlpha.getParent()).setAlpha(0);
        View hidden = viewIn(0);
        hidden.setVisibility(View.INVISIBLE);
        Collection<VolumeItem> items = VolumeRegistry.instance.getVolumes();
        // The registry is shared static state, cleared before and after so other tests see none of
        // these items.
        items.clear();
        // Also includes a view never attached to a window, and null.
        for (View view : new View[] {high, low, sibling, underZeroAlpha, hidden, new View(high.getContext()), null}) {
            items.add(new VolumeItem(view, volume -> { }));
        }
        List<View> seen = new ArrayList<>();
        ViewVisitor recorder = new ViewVisitor() {
            @Override
            public void visit(View view, JSONObject rect, TraversalCallback callback, boolean flag) {
                seen.add(view);
            }

            @Override
            public JSONObject getRect(View view) {
                return new JSONObject();
            }
        };

        new RootViewVisitor(recorder).visit(null, new JSONObject(), new ViewTraversal(false), false);

        // low (Z 1) comes before high (Z 2); the other roots are excluded.
        assertEquals(Arrays.asList(low.getRootView(), high.getRootView()), seen);
        items.clear();
    }

    @Test
    public void zOrderedVisitorTakesChildrenByLayerOrIndexAndReportsScreenRects() throws Exception {
        Activity activity = TestSupport.start(Activity.class, null);
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        TestSupport.idle(0);
        for (int i = 1; i <= 3; i++) {
            View child = new View(activity);
            group.addView(child);
            // Child i sits at (i,i) with width 10i and height 10, e.g. child 2 is "2,2 20x10".
            child.layout(i, i, i + 10 * i, i + 10);
            // Only child 2 is raised, to Z 4; the others stay at 0.
            child.setZ(i == 2 ? 4 : 0);
        }

        // In Z order the raised child 2 moves last; otherwise index order is kept.
        assertEquals("[1,1 10x10, 3,3 30x10, 2,2 20x10]", childRects(group, true));
        assertEquals("[1,1 10x10, 2,2 20x10, 3,3 30x10]", childRects(group, false));
    }

    /** The children's rects recorded under the group's rect: offset from the group on screen, and size. */
    private static String childRects(ViewGroup group, boolean zOrdered) throws Exception {
        JSONObject root = new JSONObject();
        new ViewTraversal(zOrdered).traverse(group, new ZOrderedVisitor(), root);
        // The traversal nests the group's rect as the first entry of the root's childViews, and
        // the children under the group's own childViews.
        JSONObject groupRect = root.getJSONArray("childViews").getJSONObject(0);
        JSONArray children = groupRect.getJSONArray("childViews");
        List<String> rects = new ArrayList<>();
        for (int i = 0; i < children.length(); i++) {
            JSONObject rect = children.getJSONObject(i);
            // Subtracting the group's screen x and y leaves each child's offset within the group.
            rects.add((rect.getInt("x") - groupRect.getInt("x")) + "," + (rect.getInt("y") - groupRect.getInt("y"))
                    + " " + rect.getInt("width") + "x" + rect.getInt("height"));
        }
        return rects.toString();
    }
}
