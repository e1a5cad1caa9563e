/*
 * Checks the path from the two time wheels to the caller. Two PickerView wheels are filled from
 * the hour and minute lists and placed on "07" and "05". PickerConfirmAction is then run with a
 * recording callback, and the test expects one value that joins both wheels' items with a colon.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.appcompat.widget.g_2;

import com.oblatix.widget.picker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Picking a time: the wheels of hours and minutes give "HH:mm" to the caller on confirm. */
@RunWith(RobolectricTestRunner.class)
public class TimePickTest {

    @Test
    public void confirmGivesTheTwoDigitTimeOfBothWheels() {
        // The size and last-entry checks pin the lists as zero-padded text from "00" upward.
        // indexOf returns -1 for a string that is absent, so the lookups below only find "07" and
        // "05" because of that padding.
        List<String> hours = g_2.p();
        List<String> minutes = g_2.q();
        assertEquals(24, hours.size());
        assertEquals("23", hours.get(23));
        assertEquals(60, minutes.size());
        assertEquals("59", minutes.get(59));

        PickerView pvHour = new PickerView(RuntimeEnvironment.getApplication());
        PickerView pvMinutes = new PickerView(RuntimeEnvironment.getApplication());
        // As the time dialog does: the item is set before the adapter.
        pvHour.setCyclic(false);
        pvHour.setCurrentItem(hours.indexOf("07"));
        pvHour.setAdapter(new StringListAdapter(hours));
        pvMinutes.setCyclic(false);
        pvMinutes.setCurrentItem(minutes.indexOf("05"));
        pvMinutes.setAdapter(new StringListAdapter(minutes));

        // Collects each item the callback receives, in order. The lambda casts the item to String,
        // so the action has to hand over text.
        final List<String> picked = new ArrayList<>();
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        // accept takes Kotlin's Unit because the action is written as a consumer of Unit. The
        // dialog is passed in along with both wheels and the callback.
        new PickerConfirmAction(pvHour, pvMinutes, (item, position) -> picked.add((String) item), dialog)
                .accept(Unit.INSTANCE);
        // Hour "07" and minute "05" are joined as "07:05", and only the first callback value is
        // checked.
        assertEquals("07:05", picked.get(0));
    }
}
