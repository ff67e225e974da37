/*
 * Declares the client operations for sign-in: sending a sign-in request, authenticating through an
 * account accessor, cancelling pending work and disconnecting.
 */
package signin;

import com.google.android.gms.common.api.Api;

import signinclient.SignInRequest;

public interface SignInClient extends Api.Client {
  void disconnect();

  void cancelPending();

  void requestSignIn(SignInRequest request);

  void authenticate(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, boolean isManaged);
}
