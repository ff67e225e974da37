package volume;

/** Receives what VolumeObserver observes; VolumeObserver takes it as a state.VolumeState. */
public interface VolumeCallback {
}
