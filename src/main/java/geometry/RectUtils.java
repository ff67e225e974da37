package geometry;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON rectangles the view visitors report. */
public final class RectUtils {

    /** A rect with the given top-left corner and size, under the keys x, y, width and height. */
    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            // Only a non-finite number is refused, and these are ints.
        }
        // Returned in every case; with int values every put succeeds, so the rect always holds all
        // four keys.
        return rect;
    }
}
