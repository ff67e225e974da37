package app.player;

import java.util.concurrent.Executor;

/** The executor listeners are called on. */
public interface ListeningExecutor extends Executor {
}
