package model;

/**
 * One media file as the cleaner lists show it.
 */
public class FileInfo {

    public String path;
    public String name;
    /**
     * Display text, formatted when the file is listed.
     */
    public String size;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean selected;

    public FileInfo(String path, String name, String size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
