/*
 * Callback pair notified when something opens and when it closes.
 */
package app.player;

public interface EventListener {
	void onOpen();

	void onClose();
}
