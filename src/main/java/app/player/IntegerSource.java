/*
 * Source whose supplied values are Integers.
 */
package app.player;

public interface IntegerSource extends Source<Integer> {
}
