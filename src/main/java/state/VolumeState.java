package state;

import androidx.annotation.Nullable;

import registry.VolumeRegistry;
import volume.VolumeCallback;

/** The last volume pushed and the registry it went to (taken from VolumeRegistry.instance on first use). */
public final class VolumeState implements VolumeCallback {
    /**
     * Stays 0 until a volume is pushed.
     */
    public float volume;
    @Nullable
    public VolumeRegistry registry;
}
