package signinclient;

import signin.SignInClient;

/** The sign-in API's client type. */
public interface SignInClientOptions extends SignInClient {
  /**
   * An interface field is implicitly public static final, so this is the constant 0.
   */
  int flags = 0;
}
