package app.player;

/** A component that listens both as a component and for events. */
public interface ListeningComponent extends ComponentListener, EventListener {
}
