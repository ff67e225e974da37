/*
 * Interface for anything that can hand out a Holder.
 */
package app.player;

public interface HolderSource {

	Holder getHolder();
}
