package signin;

import com.google.android.gms.common.api.Api;

import signinclient.SignInClientOptions;

/** The sign-in API's client builder; clients are the sign-in service's, not built here (buildClient stays unsupported). */
public final class SignInBuilder extends Api.AbstractClientBuilder<SignInClientOptions, NoOptions> {
}
