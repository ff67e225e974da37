package app.player;

/** A load in progress on a Loader, of a T. */
public final class LoadJob<T extends com.google.android.gms.internal.ads.ix> {
}
