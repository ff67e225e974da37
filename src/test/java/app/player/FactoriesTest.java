/*
 * Checks small factory and provider classes: a map builder that makes a new unmodifiable map on
 * each call, a filter for states 0 to 4, and providers that read a holder or source field at call
 * time.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.y1_2;

import java.util.Map;

import org.junit.Test;

public class FactoriesTest {

    @Test
    public void mapBuilderGivesAFreshUnmodifiableMapInInsertionOrder() {
        // A one-element array serves as a counter the lambda can change. Each provide calls the
        // lambda again, so a reads 1 then 2 while b stays 7.
        int[] calls = {0};
        ImmutableMapBuilder<String, Integer> factory = ImmutableMapBuilder.<String, Integer>builder(2)
                .put("b", ConstantFactory.of(7)).put("a", () -> ++calls[0]).build();

        Map<String, Integer> first = factory.provide();

        assertEquals("{b=7, a=1}", first.toString());
        assertEquals("{b=7, a=2}", factory.provide().toString());
        assertThrows(UnsupportedOperationException.class, () -> first.put("c", 3));
    }

    @Test
    public void validStateFilterAcceptsZeroToFourOnly() {
        // Running from -1 to 5 tests both bounds and one value past each.
        for (int state = -1; state <= 5; state++) {
            assertEquals(state >= 0 && state <= 4, ValidStateFilter.INSTANCE.isValid(state));
        }
    }

    @Test
    public void providersReturnTheCurrentValueAndWlProviderRefusesNull() {
        ValueHolder holder = new ValueHolder();
        ValueProvider values = new ValueProvider(holder);
        // The holder's value is read on each call rather than captured at construction.
        assertNull(values.provide());
        holder.value = "now";
        assertEquals("now", values.provide());

        y1_2 source = new y1_2();
        WlProvider provider = new WlProvider(source);
        assertThrows(NullPointerException.class, provider::provide);
        assertThrows(NullPointerException.class, provider::getProvided);
        source.c = new wl();
        assertSame(source.c, provider.provide());
        assertSame(source.c, provider.getProvided());
    }
}
