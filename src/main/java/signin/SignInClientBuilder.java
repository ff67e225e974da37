/*
 * Provides the client builder that SignIn hands to its internal sign-in API. buildClient receives
 * the options as a plain Object and casts them to ClientOptions, so those options must be of that
 * type; it also reads the flags value from SignInClientOptions.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signinclient.SignInClientOptions;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        ClientOptions clientOptions = (ClientOptions) apiOptions;
        int i = SignInClientOptions.flags;
        throw null;
    }
}
