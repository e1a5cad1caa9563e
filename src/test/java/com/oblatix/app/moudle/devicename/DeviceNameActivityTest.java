/*
 * Launches the rename screen with a current name in "key_device_name" and checks that the field
 * starts filled with it. Clearing the field and submitting leaves the screen open and shows a
 * toast. A new name, submitted after the one-second click throttle, finishes the screen with
 * result code 1 and the name under the same key.
 */
package com.oblatix.app.moudle.devicename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppContext;

/** Renaming a device: an empty name is refused, a valid one is handed back as result 1. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameActivityTest {

    @Test
    public void emptyNameIsRefusedAndAValidNameIsReturned() throws InterruptedException {
        // Set to the Robolectric application before the activity is built.
        AppContext.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceNameActivity.class);
        intent.putExtra("key_device_name", "插座");
        DeviceNameActivity activity = Robolectric.buildActivity(DeviceNameActivity.class, intent).setup().get();
        assertEquals("插座", activity.etName.getText().toString());

        activity.ivClear.performClick();
        // The submit with an empty field is refused: the toast appears and the activity keeps
        // running.
        activity.tvActionBarFunc.performClick();
        assertFalse(activity.isFinishing());
        assertEquals("设备名称不能为空", ShadowToast.getTextOfLatestToast());

        activity.etName.setText("客厅插座");
        Thread.sleep(1100); // past the button's one-second click throttle
        activity.tvActionBarFunc.performClick();
        assertTrue(activity.isFinishing());
        // Result code 1 is the code the detail screen's test passes to onActivityResult, with the
        // name under the same extra key.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("客厅插座", shadowOf(activity).getResultIntent().getStringExtra("key_device_name"));
    }
}
