/*
 * Checks the ColorStates helpers: doubling alpha in selected and default colours, capping a
 * doubled alpha, a transparent fallback for null, and which state sets count as enabled and
 * active.
 */
package colorstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorStatesTest {

    @Test
    public void colourStateCallsGiveTheirColours() {
        // Alpha 0x40 doubles to 0x80, both for the selected state and as the default colour.
        ColorStateList doubled = ColorStates.createColorStateList(ColorStateList.valueOf(0x40112233));
        assertEquals(0x80112233, doubled.getColorForState(ColorStates.SELECTED_STATE, 0));
        assertEquals(0x80112233, doubled.getDefaultColor());
        ColorStateList selected = new ColorStateList(new int[][] {ColorStates.SELECTED_STATE, {}}, new int[] {0x40445566, 0x40112233});
        assertEquals(0x80445566, ColorStates.createColorStateList(selected).getColorForState(ColorStates.SELECTED_STATE, 0));
        // 0xC0 doubled is 0x180, which is held at 0xFF.
        assertEquals(0xFF112233, ColorStates.getDoubledAlphaColor(ColorStateList.valueOf(0xC0112233), ColorStates.EMPTY_STATE));
        assertEquals(Color.TRANSPARENT, ColorStates.ensureDefaultColor(null).getDefaultColor());
        assertTrue(ColorStates.hasEnabledActiveState(ColorStates.PRESSED_STATE));
        // Neither state_enabled alone nor state_focused alone is enough to pass.
        assertFalse(ColorStates.hasEnabledActiveState(new int[] {android.R.attr.state_enabled}));
        assertFalse(ColorStates.hasEnabledActiveState(new int[] {android.R.attr.state_focused}));
    }
}
