package app.player;

/** A source of T values; IntegerSource is its Integer form. */
public interface Source<T> {
}
