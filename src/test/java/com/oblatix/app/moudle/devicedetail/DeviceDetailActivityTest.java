/*
 * Opens the device detail screen for a curtain device created on a fresh HomeCloud and checks it
 * end to end: loading, choosing a direction, renaming and deleting. The screen gets the device by
 * its id in the "device_id" extra. Its requests finish asynchronously, so each step polls with
 * waitFor before asserting. The rename step does not start the name screen. It feeds
 * onActivityResult the same result that DeviceNameActivityTest shows that screen returns.
 */
package com.oblatix.app.moudle.devicedetail;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblatix.shome.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeCloud;

/** Device detail: it shows the cloud's device with its values' labels, a chosen motor direction,
 *  and a rename from the name screen reach the cloud, and a confirmed delete removes the device
 *  and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    /**
     * A new cloud for each test, stopped in tearDown so no server outlives its test.
     */
    private HomeCloud home;

    @Before
    public void setUp() throws Exception {
        home = new HomeCloud();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void showsRenamesAndDeletesTheDevice() throws Exception {
        // The test keeps this JSON object and reads it again later to see the direction and the
        // new name that the screen sends to the cloud.
        JsonObject curtain = home.device("窗帘", "curtain_motor", "gl_curtain_motor", "state", "stop", "turn", "0");
        long id = curtain.get("id").getAsLong();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class);
        intent.putExtra("device_id", id);
        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();

        // Waits for both the name and both attribute rows, because the list fills only after the
        // cloud answers and reading child 0 or 1 earlier would fail.
        waitFor(() -> "窗帘".equals(activity.tvDeviceName.getText().toString()) && activity.rvDeviceAttrs.getChildCount() == 2);
        assertEquals("我的家", activity.tvDeviceLocation.getText().toString());
        // The first row shows a display label, not the raw attribute value stored on the cloud.
        assertEquals("暂停", ((TextView) activity.rvDeviceAttrs.getChildAt(0).findViewById(R.id.tv_attr_value)).getText().toString());

        // the direction row offers the motor's directions; the one chosen is sent
        HomeCloud.tap(activity.rvDeviceAttrs, activity.rvDeviceAttrs.getChildAt(1));
        // Tapping the direction row opens a dialog with its own list. Child 1 is the second
        // option, and choosing it moves the cloud's "turn" value from "0" to "1".
        RecyclerView directions = ShadowDialog.getLatestDialog().findViewById(R.id.rv_attrs);
        HomeCloud.tap(directions, directions.getChildAt(1));
        waitFor(() -> "1".equals(HomeCloud.attr(curtain, "turn")));

        Intent result = new Intent();
        result.putExtra("key_device_name", "客厅窗帘");
        // Request and result code 1 with "key_device_name" match what the name screen hands back,
        // so the screen sends the new name to the cloud.
        activity.onActivityResult(1, 1, result);
        waitFor(() -> "客厅窗帘".equals(curtain.get("deviceName").getAsString()));

        // The delete only happens after the confirm dialog's positive button. The screen finishes
        // once it does, and the cloud's device map no longer holds the id.
        activity.tvDeleteDevice.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positive).performClick();
        waitFor(activity::isFinishing);
        assertFalse(home.cloud.devices.containsKey(id));
    }
}
