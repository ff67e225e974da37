// Stand-in for the DecoView arc chart library's series item (com.hookedonplay.decoviewlib.charts.SeriesItem),
// which is not served: one arc with its colour, line width, range, value and visibility.
package series;

import java.util.ArrayList;
import java.util.List;

public class ArcSeries {
    public final int color;
    public final float lineWidth;
    public final float minValue;
    public final float maxValue;
    public float value;
    public boolean visible;
    private final List<ProgressListener> listeners = new ArrayList<>();

    private ArcSeries(Builder builder) {
        color = builder.color;
        lineWidth = builder.lineWidth;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        value = builder.initialValue;
        visible = builder.initialVisibility;
    }

    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    /** Moves the value and tells the listeners where the arc now stands within its range. */
    public void setValue(float newValue) {
        value = newValue;
        for (ProgressListener listener : listeners) {
            listener.onAnimationProgress((value - minValue) / (maxValue - minValue), value);
        }
    }

    /** Shows or hides the arc; a shown arc reports that it is fully displayed. */
    public void setVisible(boolean show) {
        visible = show;
        for (ProgressListener listener : listeners) {
            listener.onDisplayProgress(show ? 1f : 0f);
        }
    }

    public interface ProgressListener {
        void onAnimationProgress(float currentPosition, float currentValue);

        void onDisplayProgress(float percentComplete);
    }

    public static class Builder {
        private final int color;
        private float minValue;
        private float maxValue = 100f;
        private float initialValue;
        public boolean initialVisibility = true;
        public float lineWidth;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float min, float max, float initial) {
            minValue = min;
            maxValue = max;
            initialValue = initial;
            return this;
        }

        public ArcSeries build() {
            return new ArcSeries(this);
        }
    }
}
