package volume;

import android.view.View;

import androidx.annotation.Nullable;

import controller.VolumeController;

/** A tracked item: its view and the target its volume is pushed to. */
public final class VolumeItem {
    /**
     * May be null; callers must check getView before use.
     */
    @Nullable
    private final View view;
    public final VolumeController target;

    public VolumeItem(@Nullable View view, VolumeController target) {
        this.view = view;
        this.target = target;
    }

    @Nullable
    public final View getView() {
        return view;
    }
}
