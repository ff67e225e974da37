/*
 * Callback pair notified on start and on stop.
 */
package app.player;

public interface StateListener {
	void onStart();
	void onStop();
}
