/*
 * Supplies the options object for the sign-in API, carrying no values and shared through a single
 * DEFAULT instance.
 */
package signin;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Api;

import common.ObjectEquality;

import java.util.Arrays;

/** Options for the sign-in API; no option is set, so all instances compare equal. */
public final class NoOptions implements Api.ApiOptions.Optional {
  @RecentlyNonNull
  public static final signin.NoOptions DEFAULT = new signin.NoOptions();

  @Override
  public final boolean equals(@Nullable Object object) {
    if (object == this) {
      return true;
    }

    if (!(object instanceof signin.NoOptions)) {
      return false;
    }

    return ObjectEquality.equal(null, null)
        && ObjectEquality.equal(null, null)
        && ObjectEquality.equal(null, null)
        && ObjectEquality.equal(null, null)
        && ObjectEquality.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // Hashes a fixed array built from constants, so every instance gets the same hash code.
    return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
  }
}
