/*
 * Builds and checks ColorStateList values for ripple-style colours that react to view state.
 * createColorStateList uses getDoubledAlphaColor to make a selected entry and a fallback entry,
 * each with its alpha doubled and capped. ensureDefaultColor substitutes transparent for a missing
 * list, and hasEnabledActiveState tests whether a state set is enabled and also focused, pressed
 * or hovered.
 */
package colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

/** Utilities for {@link ColorStateList} */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ColorStates {
  public static final int[] EMPTY_STATE = new int[] {};
  public static final int[] DISABLED_STATE = new int[] {};
  /**
   * Used in createColorStateList for the first entry and as the state passed to
   * getDoubledAlphaColor.
   */
  public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
  /**
   * Both states are required, so the pressed check in ensureDefaultColor reads the colour for an
   * enabled, pressed view.
   */
  public static final int[] PRESSED_STATE =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  @VisibleForTesting public static final String TAG = ColorStates.class.getSimpleName();

  public static @NonNull ColorStateList createColorStateList(@Nullable ColorStateList baseColor) {
    // Order matters because a ColorStateList returns the first entry that matches, so the selected
    // entry must come before the catch-all.
    return new ColorStateList(
        new int[][] {SELECTED_STATE, StateSet.NOTHING},
        new int[] {
          getDoubledAlphaColor(baseColor, SELECTED_STATE),
          getDoubledAlphaColor(baseColor, EMPTY_STATE)
        });
  }

  /**
   * Reads the colour for stateSet, falling back to the list's default, then doubles its alpha up
   * to 255: alpha 96 becomes 192, and alpha 144 becomes 288, capped to 255.
   */
  public static @ColorInt int getDoubledAlphaColor(
      @Nullable ColorStateList color, int[] stateSet) {
    // With a null list this stays 0, fully transparent black, and doubling alpha 0 keeps it 0.
    int baseColor = 0;
    if (color != null) {
      final int defaultColor = color.getDefaultColor();
      baseColor = color.getColorForState(stateSet, defaultColor);
    }
    return ColorUtils.setAlphaComponent(baseColor, Math.min(Color.alpha(baseColor) * 2, 255));
  }

  /** Use a transparent color for the default color if no color was found. */
  public static @NonNull ColorStateList ensureDefaultColor(@Nullable ColorStateList color) {
    if (color == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    // Warns only on API 22 through 27, only when the default colour is fully transparent and the
    // pressed colour is not; the list is returned unchanged either way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(color.getDefaultColor()) == 0
        && Color.alpha(color.getColorForState(PRESSED_STATE, Color.TRANSPARENT)) != 0) {
      Log.w(
          TAG,
          "Use a non-transparent color for the default color as it will be used to finish"
              + " ripple animations.");
    }
    return color;
  }

  /** Checks whether the state set has an enabled interactive state. */
  public static boolean hasEnabledActiveState(@NonNull final int[] stateSet) {
    boolean enabledState = false;
    boolean interactiveState = false;
    // Each state is checked on its own, so order in the set does not matter: {state_pressed,
    // state_enabled} and {state_enabled, state_pressed} both return true.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        interactiveState = true;
      }
    }
    // Both kinds are needed; {state_pressed} alone gives false, as does {state_enabled} alone.
    return enabledState && interactiveState;
  }
}
