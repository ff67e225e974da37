/*
 * Walks one level of a view tree for a ViewTraversal. visit hands each child of a ViewGroup back
 * to the traversal together with this visitor, so the recursion keeps the same rules. getRect
 * reports a view's on-screen position and size. Children are visited either in plain index order
 * or grouped by ascending Z.
 */
package visibility;

import android.view.View;
import android.view.ViewGroup;

import geometry.RectUtils;
import traversal.ViewTraversal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * ZOrderedVisitor Visitor to visit the children of a view group, in the order of their Z value when requested.
 */
public final class ZOrderedVisitor implements ViewVisitor {
    /**
     * Every getRect call reuses this array, so its contents are overwritten each time.
     */
    public final int[] location = new int[2];

    @Override
    public final void visit(final View view, final JSONObject rootRect,
                      final TraversalCallback traversalListener, boolean zOrdered) {
        // A view that is not a ViewGroup has no children, so nothing is visited.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        final ViewGroup viewGroup = (ViewGroup) view;
        // With the flag set, children are grouped by Z and visited from the lowest Z up
        if (zOrdered) {
            HashMap<Float, ArrayList<View>> zChildren = new HashMap<Float, ArrayList<View>>();

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                // Children with equal Z share one list and keep their index order, so A(z=2),
                // B(z=0), C(z=2) are visited in the order B, A, C.
                ArrayList<View> children = zChildren.get(child.getZ());
                if (children == null) {
                    children = new ArrayList<View>();
                    zChildren.put(child.getZ(), children);
                }
                children.add(child);
            }
            ArrayList<Float> siblingLayers = new ArrayList(zChildren.keySet());
            Collections.sort(siblingLayers);
            for (Float layer : siblingLayers) {
                ArrayList<View> layerChildren = zChildren.get(layer);
                for (View child : layerChildren) {
                    ((ViewTraversal) traversalListener).traverse(child, this, rootRect);
                }
            }
        } else {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                ((ViewTraversal) traversalListener).traverse(child, this, rootRect);
            }
        }
    }

    @Override
    public final JSONObject getRect(final View v) {
        if (v == null) {
            // A null view gives an all-zero rect instead of throwing.
            return RectUtils.createRect(0, 0, 0, 0);
        } else {
            final int w = v.getWidth();
            final int h = v.getHeight();
            // The coordinates are relative to the screen; width and height come from the last
            // layout pass.
            v.getLocationOnScreen(location);
            return RectUtils.createRect(location[0], location[1], w, h);
        }
    }


}
