/*
 * Every thread it makes is named "Loader", so several threads can share that name.
 */
package app.player;

import java.util.concurrent.ThreadFactory;

/** Makes the Loader's worker thread. */
public final class LoaderThreadFactory implements ThreadFactory {
	@Override
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "Loader");
	}
}
