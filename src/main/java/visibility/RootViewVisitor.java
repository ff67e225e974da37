package visibility;

import android.view.View;
import android.view.ViewParent;

import geometry.RectUtils;
import registry.VolumeRegistry;
import traversal.ViewTraversal;
import volume.VolumeItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * RootViewVisitor Visitor to visit all the visible root views for the current screen,
 * ordered by their Z value.
 */
public final class RootViewVisitor implements ViewVisitor {
    /**
     * Handed to the traversal for each root view; this class itself only picks the roots.
     */
    public final ViewVisitor visitor;

    public RootViewVisitor(ViewVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * view and zOrdered are not used. Each visible root is traversed in ascending Z.
     * traversalListener must be a ViewTraversal or the cast throws.
     */
    @Override
    public final void visit(final View view, final JSONObject rootRect, final TraversalCallback traversalListener, final boolean zOrdered) {
        final List<View> rootViews = getVisibleRootViews();
        for (View rootView : rootViews) {
            ((ViewTraversal) traversalListener).traverse(rootView, visitor, rootRect);
        }
    }

    /**
     * Get the list of the visible root views.
     *
     * @return the list of visible root views
     */
    private static List<View> getVisibleRootViews() {
        final List<View> rootViews = new ArrayList<>();
        VolumeRegistry registry = VolumeRegistry.instance;
        if (registry != null) {
            Collection<VolumeItem> items = registry.getVolumes();
            // Keyed by identity, so two roots that compare equal are still kept apart. The
            // capacity is sized from the item count, e.g. 10 items give 23.
            Map<View, View> uniqueViews = new IdentityHashMap<>(items.size() * 2 + 3);

            for (VolumeItem registryItem : items) {
                View anchorView = registryItem.getView();
                if (anchorView == null) continue;
                // Skips anchors that are detached, not shown, or under an ancestor with alpha
                // exactly zero.
                if (!anchorView.isAttachedToWindow()
                        || !anchorView.isShown()
                        || isAnyParentAlphaZero(anchorView)) {
                    continue;
                }

                View rootView = anchorView.getRootView();
                if (rootView == null) {
                    continue;
                }
                // Each root is added once, even when several registry items share it.
                if (!uniqueViews.containsKey(rootView)) {
                    uniqueViews.put(rootView, rootView);
                    final float windowZ = rootView.getZ();
                    // Insertion step: moves back past roots with a higher Z, so the list stays
                    // ascending and equal Z keeps registry order. For example, with Zs [0, 2], a
                    // new root with Z 1 lands at index 1.
                    int i = rootViews.size();
                    while (i > 0 && rootViews.get(i - 1).getZ() > windowZ) {
                        i--;
                    }
                    rootViews.add(i, rootView);
                }
            }
        }
        // Empty when there is no registry instance or no anchor qualifies.
        return rootViews;
    }

    /**
     * Whether the view or any of its parent views is fully transparent.
     */
    private static boolean isAnyParentAlphaZero(View view) {
        View current = view;
        while (current != null) {
            // Only an exact 0.0 counts; an alpha of 0.01 is treated as visible.
            if (current.getAlpha() == 0.0F) {
                return true;
            }
            ViewParent parent = current.getParent();
            // The walk ends at the first parent that is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }


    /**
     * Root selection has no rectangle of its own, so this always returns an all-zero rect.
     */
    @Override
    public final JSONObject getRect(View view) {
        return RectUtils.createRect(0, 0, 0, 0);
    }
}
