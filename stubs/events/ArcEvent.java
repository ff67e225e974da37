// Stand-in for the DecoView arc chart library's event (com.hookedonplay.decoviewlib.events.DecoEvent),
// which is not served: either shows/hides series or moves one series' value, over a duration after a delay.
package events;

public class ArcEvent {
    /** True for a show/hide event, false for a value event. */
    public final boolean visibilityEvent;
    public final boolean show;
    public final float endValue;
    public final long duration;
    public final long delay;
    /** The series the event acts on; below 0, a show/hide event acts on every series. */
    public final int index;
    public final EventListener listener;

    private ArcEvent(Builder builder) {
        visibilityEvent = builder.visibilityEvent;
        show = builder.show;
        endValue = builder.endValue;
        duration = builder.duration;
        delay = builder.delay;
        index = builder.index;
        listener = builder.listener;
    }

    public interface EventListener {
        void onEventStart(ArcEvent event);

        void onEventEnd(ArcEvent event);
    }

    public static class Builder {
        private final boolean visibilityEvent;
        private final boolean show;
        private final float endValue;
        public long duration = 1000L;
        public long delay;
        public int index = -1;
        public EventListener listener;

        /** A show/hide event; the library's event type 2 is its show event. */
        public Builder(int eventType, boolean show) {
            // The eventType is ignored here; DecoEvent also has effect and colour-change types,
            // which this stub turns into a show or hide.
            visibilityEvent = true;
            this.show = show;
            endValue = 0f;
        }

        /** A value event that moves the series at index to endValue. */
        public Builder(float endValue) {
            visibilityEvent = false;
            show = true;
            this.endValue = endValue;
        }

        public ArcEvent build() {
            return new ArcEvent(this);
        }
    }
}
