package app.player;

/** Accepts or refuses an int value. */
public interface IntFilter {
	/**
	 * True when the value is accepted; each implementer sets the rule.
	 */
	boolean isValid(int state);
}
