package visibility;

import android.view.View;

import org.json.JSONObject;

/**
 * Visits a view during a traversal and supplies a JSON rectangle for a given view.
 */
public interface ViewVisitor {

    /**
     * The visit method.
     *
     * @param view             of the given view
     * @param rootRect         of the view
     * @param traversalListener TransversalListener object
     */
    void visit(final View view, final JSONObject rootRect, final TraversalCallback traversalListener, boolean zOrdered);

    /**
     * Get the rectangle of the given view.
     *
     * @param view the view
     * @return the JSONObject
     */
    JSONObject getRect(final View view);

    /**
     * Both implementations cast this to ViewTraversal before use.
     */
    interface TraversalCallback {

    }
}
