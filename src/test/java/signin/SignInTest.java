package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SignInTest {

    @Test
    public void signInApiHoldsItsBuilderAndNoOptionsAreAllEqual() {
        // zad() and zaa() are play-services' public accessors of an Api's name and client builder.
        assertEquals("SignIn.API", SignIn.signInApi.zad());
        assertSame(SignIn.clientBuilder, SignIn.signInApi.zaa());
        // NoOptions holds no state, so any two instances are equal with equal hashes but never
        // equal another type or null.
        assertEquals(NoOptions.DEFAULT, new NoOptions());
        assertEquals(NoOptions.DEFAULT.hashCode(), new NoOptions().hashCode());
        assertFalse(NoOptions.DEFAULT.equals(new Object()));
        assertFalse(NoOptions.DEFAULT.equals(null));
    }
}
