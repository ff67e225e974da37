package signinclient;

/** A request to sign in, handed to SignInClient.requestSignIn. */
public final class SignInRequest {
}
