package app.player;

import androidx.annotation.Nullable;

/**
 * An exception with an error code and an extra long value.
 */
public class CodedException extends Exception {
    /**
     * Both fields are fixed at construction; message and cause may be null.
     */
    public final long timestampMs;
	public final int errorCode;

    public CodedException(@Nullable String message, @Nullable Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }
}
