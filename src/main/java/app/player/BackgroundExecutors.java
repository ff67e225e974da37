package app.player;

import android.os.AsyncTask;

/** Executors shared by the player's components. */
public final class BackgroundExecutors {
	/** Runs on the platform's shared background thread pool. */
	public static final ListeningExecutor shared = AsyncTask.THREAD_POOL_EXECUTOR::execute;
}
