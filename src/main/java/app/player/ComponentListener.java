package app.player;

/** A component bound as a listener through createBindings. */
public interface ComponentListener {
}
