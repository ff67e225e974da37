/*
 * Creates, once when the class loads, the client builder and the Api handle for sign-in as static
 * fields. The handle is named "SignIn.API" and pairs clientBuilder with a new ClientKey; an
 * internal API is built the same way from a SignInClientBuilder and a second key.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import signinclient.SignInClientOptions;

public final class SignIn {
  public static final Api.AbstractClientBuilder<SignInClientOptions, NoOptions> clientBuilder;
  public static final Api<NoOptions> signInApi;

  static {
    Api.ClientKey signInClientKey = new Api.ClientKey<>();
    Api.ClientKey internalClientKey = new Api.ClientKey<>();
    clientBuilder = new SignInBuilder();
    SignInClientBuilder internalClientBuilder = new SignInClientBuilder();
    new Scope("profile");
    new Scope("email");
    signInApi = new Api<>("SignIn.API", clientBuilder, signInClientKey);
    new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
  }
}
