/*
 * Shared IntFilter that accepts exactly the states 0 through 4 and rejects all others.
 */
package app.player;

public final class ValidStateFilter implements IntFilter {
	public static final IntFilter INSTANCE = new ValidStateFilter();

	@Override
	public final boolean isValid(int state) {
		return state == 0
						|| state == 1
						|| state == 2
						|| state == 3
						|| state == 4;
	}
}
