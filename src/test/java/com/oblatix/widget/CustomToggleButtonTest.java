package com.oblatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen shows a loaded state with setToggleOn/Off, which must not send a request through the
 * listener; only the user's tap does.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomToggleButtonTest {

    @Test
    public void settersShowTheStateSilentlyAndATapTellsTheListener() {
        CustomToggleButton toggle = new CustomToggleButton(RuntimeEnvironment.getApplication());
        List<Boolean> heard = new ArrayList<>();
        toggle.setOnToggleChanged(heard::add);

        toggle.setToggleOn(true);
        toggle.setToggleOff(true);
        toggle.setToggleOn(true);
        assertTrue(heard.isEmpty());

        toggle.performClick();
        toggle.performClick();
        assertEquals(List.of(false, true), heard);
    }
}
