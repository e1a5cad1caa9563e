/*
 * Arms the home's sensors through one key and checks the result at the cloud. Each test gets a
 * fresh signed-in HomeCloud, which it adds a motion sensor, a door magnet, a light and a gateway
 * to. It then launches DefenceActivity and waits until the list holds only the two sensors. It
 * checks which one-key button shows, taps arm, waits for the success toast, reads bufangStatus
 * from the cloud's device objects, and waits for the screen to reload with the other button.
 */
package com.oblatix.app.moudle.defence;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeCloud;

/** Home defence: the screen loads the home's sensors alone and one-key arming arms them all at the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DefenceActivityTest {
    private HomeCloud home;

    @Before
    public void setUp() throws Exception {
        // A new HomeCloud per test gives each test its own server and device map; tearDown stops
        // it.
        home = new HomeCloud();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void oneKeyArmArmsEverySensorAndTheScreenReloads() throws Exception {
        // Only the motion and magnet devices count as sensors here; the light and gateway are
        // added so the expected list size of 2 shows they are left out.
        JsonObject motion = home.device("人体感应", "motion", "gl_motion", "alarm", "0");
        JsonObject magnet = home.device("门磁", "magnet", "gl_magnet", "alarm", "0");
        JsonObject light = home.device("吊灯", "light_one", "gl_light_one", "state", "off");
        home.device("网关", "gateway", "gl_gateway");
        DefenceActivity activity = Robolectric.buildActivity(DefenceActivity.class).setup().get();

        waitFor(() -> activity.deviceAdapter != null && activity.deviceAdapter.getData().size() == 2);
        // Both are disarmed, so only one-key arming is offered.
        assertEquals(View.VISIBLE, activity.clOnekeyDefenceOn.getVisibility());
        assertEquals(View.GONE, activity.clOnekeyDefenceOff.getVisibility());

        activity.toggleOnekeyDefenceOn.performClick();
        // The success toast text signals that the arming request has been answered.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // These are the same objects stored in the cloud's device map, so they show the server's
        // changes. The light is not armed and keeps "0".
        assertEquals("1", motion.get("bufangStatus").getAsString());
        assertEquals("1", magnet.get("bufangStatus").getAsString());
        assertEquals("0", light.get("bufangStatus").getAsString());
        // Reloaded: all armed, so only one-key disarming is offered now.
        waitFor(() -> activity.clOnekeyDefenceOff.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.clOnekeyDefenceOn.getVisibility());
    }
}
