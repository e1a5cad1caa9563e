package com.oblatix.app.moudle.devicedetail;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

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

/** Device detail: it shows the cloud's device, a rename from the name screen reaches the cloud,
 *  and a confirmed delete removes the device and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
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
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        long id = socket.get("id").getAsLong();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class);
        intent.putExtra("device_id", id);
        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();

        waitFor(() -> "插座".equals(activity.tvDeviceName.getText().toString()));
        assertEquals("我的家", activity.tvDeviceLocation.getText().toString());

        Intent result = new Intent();
        result.putExtra("key_device_name", "客厅插座");
        activity.onActivityResult(1, 1, result);
        waitFor(() -> "客厅插座".equals(socket.get("deviceName").getAsString()));

        activity.tvDeleteDevice.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positive).performClick();
        waitFor(activity::isFinishing);
        assertFalse(home.cloud.devices.containsKey(id));
    }
}
