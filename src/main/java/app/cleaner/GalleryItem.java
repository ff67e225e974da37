/*
 * Image entry for ImageGalleryAdapter: a file path plus a selection flag, initially false.
 */
package app.cleaner;

public class GalleryItem {
    public boolean selected = false;
    public String path;
}
