package registry;

import java.util.ArrayList;
import java.util.Collection;

import volume.VolumeItem;

/** The registry of tracked items. */
public final class VolumeRegistry {
    public static final VolumeRegistry instance = new VolumeRegistry();

    /**
     * An ArrayList keeps duplicates, so adding an item twice tracks it twice.
     */
    private final ArrayList<VolumeItem> volumes = new ArrayList<>();

    /** The live collection of tracked items, in registration order; an item is registered by adding it. */
    public final Collection<VolumeItem> getVolumes() {
        return volumes;
    }
}
