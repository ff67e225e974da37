/*
 * True when both are null, identical, or a.equals(b) holds.
 */
package common;

import androidx.annotation.Nullable;

/** Null-safe equality. */
public final class ObjectEquality {
  public static boolean equal(@Nullable Object a, @Nullable Object b) {
    return a == b || (a != null && a.equals(b));
  }
}
