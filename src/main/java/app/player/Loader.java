/*
 * Holds the state of a loading job. This is a single-thread executor for the work, the current
 * task, the last IOException, and two shared zz policy constants.
 */
package app.player;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Loader {

	public final ExecutorService executor;
	@Nullable
	public LoadJob<? extends com.google.android.gms.internal.ads.ix> loadTask;
	@Nullable
	public IOException loadError;
	public static final com.google.android.gms.internal.ads.zz LOAD_ERROR_POLICY = new com.google.android.gms.internal.ads.zz(2, -9223372036854775807L, 1);
	public static final com.google.android.gms.internal.ads.zz CONTINUABLE_POLICY = new com.google.android.gms.internal.ads.zz(3, -9223372036854775807L, 1);

	public Loader() {
		// Work submitted here runs one task at a time, on a thread created by LoaderThreadFactory.
		this.executor = Executors.newSingleThreadExecutor(new LoaderThreadFactory());
	}

	public final boolean isLoading() {
		// True exactly while loadTask is set, so whoever clears that field ends the loading state.
		return loadTask != null;
	}
}
