package traversal;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import visibility.ViewVisitor;

/** Walks a view tree with a visitor, recording each view's rect under its parent's rect. */
public final class ViewTraversal implements ViewVisitor.TraversalCallback {
    /** Handed to each visit: whether a group's children are taken by Z layer rather than index. */
    public final boolean zOrdered;

    public ViewTraversal(boolean zOrdered) {
        this.zOrdered = zOrdered;
    }

    /** Records the view's rect in the parent rect's "childViews" and lets the visitor visit its children. */
    public final void traverse(View view, ViewVisitor visitor, JSONObject parentRect) {
        JSONObject rect = visitor.getRect(view);
        // optJSONArray returns null when the key is missing or holds no array. A non-array value
        // is then replaced.
        JSONArray children = parentRect.optJSONArray("childViews");
        if (children == null) {
            children = new JSONArray();
            try {
                parentRect.put("childViews", children);
            } catch (JSONException e) {
                // The key is never null.
            }
        }
        // Appended in visit order, so siblings keep traversal order within the parent.
        children.put(rect);
        // The new rect is passed on, so the children record into it rather than into parentRect.
        visitor.visit(view, rect, this, zOrdered);
    }
}
