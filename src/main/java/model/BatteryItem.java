package model;

/**
 * One app the battery saver would stop, by its label.
 */
public class BatteryItem {

    public String label;

    /**
     * Only the label is kept; nothing ties it to a package.
     */
    public BatteryItem(String label) {
        this.label = label;
    }
}
