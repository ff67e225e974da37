package signin;

import com.google.android.gms.common.api.Api;

/** Options of the internal sign-in API. */
public final class ClientOptions implements Api.ApiOptions.HasOptions {
}
