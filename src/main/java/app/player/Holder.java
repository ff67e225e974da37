package app.player;

/** What a HolderSource hands out. */
public class Holder {
}
