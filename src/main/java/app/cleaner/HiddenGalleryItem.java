/*
 * Entry for HiddenImageGalleryAdapter: a file path plus a selection flag, initially false.
 */
package app.cleaner;

public class HiddenGalleryItem {
    public boolean selected = false;
    public String path;
}
