package controller;

/** Takes the volume level (0 to 1) pushed to a tracked item. */
public interface VolumeController {
    /**
     * The level arrives as pushed; nothing here checks the 0 to 1 range.
     */
    void setVolume(float volume);
}
