/*
 * Abstract base that extends f0_2, implements x0_2, and passes null to the superclass constructor.
 */
package app.player;

public abstract class AbstractRequest extends com.google.android.gms.internal.ads.f0_2
        implements com.google.android.gms.internal.ads.x0_2 {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractRequest() {
        super(null);
    }
}
