/*
 * Seeds three devices in a HomeCloud, only one of them with state on, then checks that
 * RunningDeviceActivity lists just that one. The action-bar button then turns it off on the
 * server, and the list empties. A HomeCloud is built before each test and stopped after it.
 */
package com.oblatix.app.moudle.runningdevice;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.vo.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomeCloud;

/** Running devices: only the switched-on devices are listed, and "close all" turns them off. */
@RunWith(RobolectricTestRunner.class)
public class RunningDeviceActivityTest {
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
    public void listsTheDevicesThatAreOnAndClosesThemAll() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "on");
        JsonObject light = home.device("吊灯", "light_one", "gl_light_one", "state", "off");
        home.device("门磁", "magnet", "gl_magnet", "alarm", "1");
        RunningDeviceActivity activity = Robolectric.buildActivity(RunningDeviceActivity.class).setup().get();

        // The adapter exists only once the list has loaded, so the test waits for it before
        // reading its data.
        waitFor(() -> activity.adapter != null);
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("插座", ((Device) activity.adapter.getData().get(0)).deviceName);

        activity.tvActionBarFunc.performClick();
        waitFor(() -> "off".equals(HomeCloud.attr(socket, "state")));
        waitFor(() -> activity.adapter.getData().isEmpty());
        // The light was off from the start and is still off.
        assertEquals("off", HomeCloud.attr(light, "state"));
    }
}
