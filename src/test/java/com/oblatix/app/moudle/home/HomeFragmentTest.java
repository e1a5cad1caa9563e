package com.oblatix.app.moudle.home;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.shome.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomeCloud;

/** The home tab: the current home with its rooms and devices, and each device's control dialog
 *  sending its control to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HomeCloud home;
    private MainActivity activity;
    private HomeFragment fragment;

    @Before
    public void setUp() throws Exception {
        home = new HomeCloud();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    private void startHome(int devices) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = activity.homeFragment;
        waitFor(() -> fragment.deviceAdapter != null && fragment.deviceAdapter.getData().size() == devices);
        fragment.rvDevices.measure(0, 0);
        fragment.rvDevices.layout(0, 0, 1080, 1920);
    }

    /** Taps the device card and returns the control dialog's view once it shows. */
    private View openDialog(int position, String tag) throws Exception {
        fragment.rvDevices.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void homeShowsRoomsAndDevicesAndTheSwitchDialogTurnsTheDeviceOn() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        startHome(1);
        assertEquals("我的家", fragment.tvFamilyName.getText().toString());
        // "全部" first, then the home's two rooms.
        assertEquals(3, fragment.tlRooms.getTabCount());

        openDialog(0, "switch").findViewById(R.id.iv_switch).performClick();
        waitFor(() -> "on".equals(HomeCloud.attr(socket, "state")));
    }

    @Test
    public void curtainOpensFullyAndASensorIsArmedFromTheirDialogs() throws Exception {
        JsonObject curtain = home.device("窗帘", "curtain", "gl_curtain", "state", "stop", "percentage", "30");
        JsonObject smoke = home.device("烟感", "smoke", "gl_smoke", "alarm", "0");
        startHome(2);

        openDialog(0, "curtain_vertical").findViewById(R.id.iv_curtain_all_open).performClick();
        waitFor(() -> "100".equals(HomeCloud.attr(curtain, "percentage")));

        openDialog(1, "defence").findViewById(R.id.iv_defence_action).performClick();
        waitFor(() -> "1".equals(smoke.get("bufangStatus").getAsString()));
    }
}
