/*
 * Drives the home tab of MainActivity under Robolectric against a HomeCloud. Each test first adds
 * devices with home.device and then starts the activity. It waits until the fragment's device
 * adapter holds that many entries and lays out the device list. It then taps each card to open
 * that device's control dialog. Finally it checks what the dialog shows and polls the device's
 * JsonObject until the control it sent appears there. A new HomeCloud is made before each test and
 * stopped after it, so devices never carry from one test to the next.
 */
package com.oblatix.app.moudle.home;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
    /**
     * Recreated per test; the device JsonObjects it hands back are the ones the tests read to see
     * what a dialog sent.
     */
    private HomeCloud home;
    /**
     * Set only by startHome, so openDialog and the assertions need startHome to have run first.
     */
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

    /**
     * The wait ends only when the adapter holds exactly the given count, so callers pass the
     * number of devices they added.
     */
    private void startHome(int devices) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = activity.homeFragment;
        waitFor(() -> fragment.deviceAdapter != null && fragment.deviceAdapter.getData().size() == devices);
        // RecyclerView creates view holders only after measure and layout. Without these two calls
        // findViewHolderForAdapterPosition returns null and the card click in openDialog throws.
        // The 1080 by 1920 box leaves room for every card.
        fragment.rvDevices.measure(0, 0);
        fragment.rvDevices.layout(0, 0, 1080, 1920);
    }

    /** Taps the device card and returns the control dialog's view once it shows (a new one where
     *  an earlier dialog has the same tag). */
    private View openDialog(int position, String tag) throws Exception {
        // Capturing the current fragment under the tag lets the wait below skip it. Tests that
        // open several dialogs tagged "" would otherwise match the earlier dialog at once.
        Fragment before = activity.getSupportFragmentManager().findFragmentByTag(tag);
        fragment.rvDevices.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Requiring a view means the dialog's layout exists before callers look up its
            // controls.
            return f != null && f != before && f.getView() != null;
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

        // The socket starts with state "off", so a tap on the switch must turn it "on". The check
        // polls because the change lands in the cloud after the click returns.
        openDialog(0, "switch").findViewById(R.id.iv_switch).performClick();
        waitFor(() -> "on".equals(HomeCloud.attr(socket, "state")));
    }

    @Test
    public void curtainOpensFullyAndASensorIsArmedFromTheirDialogs() throws Exception {
        JsonObject curtain = home.device("窗帘", "curtain", "gl_curtain", "state", "stop", "percentage", "30");
        JsonObject smoke = home.device("烟感", "smoke", "gl_smoke", "alarm", "0");
        startHome(2);

        // The curtain starts at 30 percent, and the all-open button must drive it to 100.
        openDialog(0, "curtain_vertical").findViewById(R.id.iv_curtain_all_open).performClick();
        waitFor(() -> "100".equals(HomeCloud.attr(curtain, "percentage")));

        openDialog(1, "defence").findViewById(R.id.iv_defence_action).performClick();
        // Arming is read from the device's top-level bufangStatus field, not through
        // HomeCloud.attr like the other controls.
        waitFor(() -> "1".equals(smoke.get("bufangStatus").getAsString()));
    }

    @Test
    public void thermostatFreshAirAndFloorHeatingDialogsShowTheirStateAndSendTheirControls() throws Exception {
        JsonObject thermostat = home.device("温控器", "electronic_temperature_three", "gl_electronic_temperature_three_thermostat",
                "wk_switch_control", "on", "wk_model_control", "hot", "wk_wind_control", "middle", "wk_temperature", "26");
        JsonObject freshAir = home.device("新风", "electronic_temperature_three", "gl_electronic_temperature_three_fresh_air_system",
                "xf_switch_control", "on", "xf_wind_control", "high");
        JsonObject floor = home.device("地暖", "electronic_temperature_three", "gl_electronic_temperature_three_floor_heating",
                "dn_switch_control", "on", "dn_temperature", "25");
        startHome(3);

        // All three temperature devices use the tag "". Each later openDialog call still finds its
        // own new dialog because openDialog skips the fragment found before the tap.
        View dialog = openDialog(0, "");
        // The stored "26" is shown with one decimal, as "26.0℃".
        assertEquals("26.0℃", text(dialog, R.id.tv_temperature));
        // The selected mode and wind icons mirror the stored "hot" and "middle" values.
        assertTrue(dialog.findViewById(R.id.iv_hot).isSelected());
        assertTrue(dialog.findViewById(R.id.iv_wind_middle).isSelected());
        dialog.findViewById(R.id.iv_cold).performClick();
        waitFor(() -> "cold".equals(HomeCloud.attr(thermostat, "wk_model_control")));

        dialog = openDialog(1, "");
        // The stored "high" wind value selects the high icon, and the low icon must send "low".
        assertTrue(dialog.findViewById(R.id.iv_wind_high).isSelected());
        dialog.findViewById(R.id.iv_wind_low).performClick();
        waitFor(() -> "low".equals(HomeCloud.attr(freshAir, "xf_wind_control")));

        dialog = openDialog(2, "");
        assertEquals("25.0℃", text(dialog, R.id.tv_temperature));
        // The switch flips the value the dialog read.
        dialog.findViewById(R.id.iv_switch).performClick();
        waitFor(() -> "off".equals(HomeCloud.attr(floor, "dn_switch_control")));
    }

    @Test
    public void sensorAndGatewayDialogsShowTheirReadings() throws Exception {
        home.device("温湿度", "ht_sensor", "gl_sensor", "temperature", "23.5", "humity", "80");
        // The gateway is added with no attributes, yet its dialog must still show its status text.
        home.device("网关", "gateway", "gl_gateway");
        startHome(2);

        View ths = openDialog(0, "");
        // The reading 23.5 keeps its decimal and humidity 80 shows as "80%", with the matching
        // feel text beside it.
        assertEquals("23.5℃", text(ths, R.id.tv_temperature));
        assertEquals("80%", text(ths, R.id.tv_humidity));
        assertEquals("潮湿", text(ths, R.id.tv_humidity_feel));

        assertEquals("在线", text(openDialog(1, "gateway"), R.id.tv_gateway_status));
    }

    /**
     * The cast assumes the id names a TextView in the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
