/*
 * Exercises the ways of adding a device on loopback. setUp signs in with HomeCloud and seeds the
 * catalog with a gateway model under tag t1 and a door sensor model under t2. It starts a local
 * UDP gateway and points the app's UDP client and broadcast address at it. Each test builds
 * activities from intents, taps rows or buttons, and follows the flow by reading the next started
 * intent. It asserts the state of the cloud, gateway or device objects directly. tearDown stops
 * the app's search before the gateway and cloud, then clears g_2.a. The helpers build catalog
 * JSON, device JSON and DeviceModel objects.
 */
package com.oblatix.app.moudle.deviceadd;

import static app.home.HomeCloud.tap;
import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.moudle.addGateway.AddGatewayActivity;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.app.moudle.devicecategory.DeviceModelCategoryActivity;
import com.oblatix.app.moudle.devicemodelchoose.DeviceModelChooseActivity;
import com.oblatix.app.moudle.devicemodelsearch.DeviceModelSearchActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.setnet.SetNetActivity;
import com.oblatix.standin.cloud.CloudServer;
import com.oblatix.standin.lan.DnkGateway;
import com.oblatix.standin.lan.MiLinkDevice;
import com.oblatix.standin.lan.ProvisioningDevice;
import com.pritatec.milink.thing.MLClientImpl;
import com.pritatec.milink.thing.NetDiscovery;

import net.belvelio.MdnsSearcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import javax.jmdns.impl.ServiceInfoImpl;

import app.common.AppContext;
import app.device.AddDeviceHelper;
import app.deviceadd.DeviceAddPresenter;
import app.home.HomeCloud;
import app.net.discovery.IpGenerator;
import devicemodel.DeviceModelCategoryPresenter;
import gateway.ApplicationHolder;
import udp.DiscoverySocket;
import udp.UdpClient;

/**
 * Adding devices from the model picker to a bound device in the stand-in cloud, through the
 * stand-in DNK (Ixdavo) and MiLink gateways, and Wi-Fi provisioning to the stand-in device, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowsTest {
    private CloudServer cloud;
    private DnkGateway gateway;
    private long home;

    @Before
    public void setUp() throws Exception {
        HomeCloud signedIn = new HomeCloud();
        cloud = signedIn.cloud;
        home = signedIn.home;
        // ApplicationHolder gets the context HomeCloud has just set on AppContext.
        ApplicationHolder.context = AppContext.context;
        // Catalog order matters: cloudModel(1) reads the gateway model and cloudModel(2) the door
        // model.
        cloud.catalog.add(model(1, "t1", "网关", "网关设备", "gateway", "DNK网关"));
        cloud.catalog.add(model(2, "t2", "门磁", "传感器", "door", "门磁"));
        gateway = new DnkGateway();
        // start returns the gateway's actual port, and UdpClient is aimed at it.
        UdpClient.port = gateway.start("127.0.0.1", 0);
        ApplicationHolder.broadcastAddress = "127.0.0.1";
    }

    @After
    public void tearDown() {
        ApplicationHolder.getInstance().stopSearch();
        gateway.stop();
        cloud.stop();
        // g_2.a is a static field, so it is cleared here and set again by the next test's sign-in.
        g_2.a = null;
    }

    @Test
    public void categoriesLeadToModelsAndAModelToItsGateway() throws Exception {
        long gatewayId = boundGateway();
        // a stand-alone socket of the same brand is no gateway
        cloud.devices.put(9003L, device(9003, "SOCKET01", "socket", "socket"));
        DeviceModelCategoryActivity categories = Robolectric.buildActivity(DeviceModelCategoryActivity.class).setup().get();
        DeviceModelCategoryPresenter presenter = (DeviceModelCategoryPresenter) categories.presenter;
        waitFor(() -> categories.categoryAdapter != null && categories.tagAdapter != null);
        assertEquals("[网关设备, 传感器]", categories.tagAdapter.getData().toString());
        // The presenter holds four items, which is why position 3 is the last row below.
        assertEquals(4, presenter.items.size());

        // the second tag's category opens the models of its tag
        waitFor(() -> holder(categories.rvRight, 3) != null);
        holder(categories.rvRight, 3).itemView.performClick();
        Intent models = shadowOf(categories).getNextStartedActivity();
        assertEquals("t2", models.getStringExtra("tag_id"));
        DeviceModelChooseActivity choose = Robolectric.buildActivity(DeviceModelChooseActivity.class, models).setup().get();
        // Also waits for the static gateway list, since the model tap below picks its gateway from
        // that list.
        waitFor(() -> choose.adapter != null && gatewaysLoaded());
        assertEquals("门磁", choose.adapter.getData().get(0).mainTitle);

        // a sub-device model goes to the home's one online gateway of its brand
        tap(choose.rvDevices, holder(choose.rvDevices, 0).itemView);
        Intent add = shadowOf(choose).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        // The chosen gateway is the bound one with id 9001 and the UDP gateway's udid. The socket
        // of the same brand at 9003 is not picked.
        assertEquals(gatewayId, add.getLongExtra("gateway_id", 0));
        assertEquals(gateway.udid, add.getStringExtra("gateway_code"));

        // the search box finds the gateway model, which goes to adding a gateway
        DeviceModelSearchActivity search = Robolectric.buildActivity(DeviceModelSearchActivity.class).setup().get();
        search.etSearch.setText("网关");
        // The search runs on the keyboard's search action, not on the text change alone.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one catalog model matches the gateway query text.
        waitFor(() -> search.adapter != null && search.adapter.getData().size() == 1);
        tap(search.rvDevices, holder(search.rvDevices, 0).itemView);
        assertEquals(AddGatewayActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatewayIsAddedByWifiOrByCable() {
        Intent intent = new Intent(AppContext.context, AddGatewayActivity.class).putExtra("device_model", gatewayModel());
        AddGatewayActivity activity = Robolectric.buildActivity(AddGatewayActivity.class, intent).setup().get();
        activity.tvAddByWifi.performClick();
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNetActivity.class.getName(), wifi.getComponent().getClassName());
        // The model is handed on with the catalog's brand code.
        assertEquals("Ixdavo", ((DeviceModel) wifi.getSerializableExtra("device_model")).brandCode);
        activity.llAddByCable.performClick();
        assertEquals(DeviceAddGatewayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatewaySearchOpensWithoutADeviceModel() {
        // Wi-Fi set-up hands on no model when it was given none
        org.robolectric.android.controller.ActivityController<DeviceAddGatewayActivity> search =
                Robolectric.buildActivity(DeviceAddGatewayActivity.class).setup();
        search.pause().resume();
        // The activity must stay open after pause and resume even though its intent carries no
        // model.
        assertFalse(search.get().isFinishing());
    }

    @Test
    public void wifiSetUpNeedsAPasswordAndReachesTheGateway() throws Exception {
        Intent intent = new Intent(AppContext.context, SetNetActivity.class).putExtra("device_model", gatewayModel());
        SetNetActivity activity = Robolectric.buildActivity(SetNetActivity.class, intent).setup().get();
        activity.etWifiSSid.setText("home-wifi");
        activity.tvStartSetNet.performClick();
        assertEquals("请输入wifi密码", ShadowToast.getTextOfLatestToast());
        // With no password the gateway receives nothing, so its essid is still null.
        assertEquals(null, gateway.essid);

        activity.etWifiPwd.setText("secret88");
        Thread.sleep(1100); // the button takes one click a second
        activity.tvStartSetNet.performClick();
        waitFor(activity::isFinishing);
        // The gateway received the SSID and password typed into the screen.
        assertEquals("home-wifi", gateway.essid);
        assertEquals("secret88", gateway.psk);
        assertEquals("配网成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DeviceAddGatewayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foundGatewayIsBoundWithItsMqttCredentials() throws Exception {
        Intent intent = new Intent(AppContext.context, DeviceAddGatewayActivity.class).putExtra("device_model", gatewayModel());
        DeviceAddGatewayActivity activity = Robolectric.buildActivity(DeviceAddGatewayActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null && holder(activity.rvDevices, 0) != null);
        // The bind button inside row 0 is tapped through the list, so the touch reaches that child
        // view.
        View bind = holder(activity.rvDevices, 0).itemView.findViewById(com.oblatix.shome.R.id.tv_bind);
        tap(activity.rvDevices, bind);
        waitFor(activity::isFinishing);
        // This test adds no devices itself, so the only device in the map is the one just bound.
        JsonObject bound = cloud.devices.values().iterator().next();
        assertEquals(gateway.udid, bound.get("deviceCode").getAsString());
        assertEquals("DNK网关", bound.get("deviceName").getAsString());
        // Binding made the gateway restart MQTT exactly once and gave it an IoT secret.
        assertEquals(1, gateway.mqttRestarts);
        assertNotNull(gateway.gwIotSecret);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subDeviceJoinsThroughTheGatewayOnceTheBoxIsTicked() throws Exception {
        long gatewayId = boundGateway();
        // The gateway is given the same cloud object the app talks to.
        gateway.cloud = cloud;
        // an older door sensor of this gateway is not the new one
        JsonObject old = device(9002, "DOOR0000", "door", "door");
        // Same kind and parent as the device being added, but with an older createTime; the flow
        // must not take it for the new one.
        old.addProperty("parentId", gatewayId);
        old.addProperty("createTime", "2020-01-01 00:00:00");
        cloud.devices.put(9002L, old);
        Intent intent = new Intent(AppContext.context, DeviceAddActivity.class)
                .putExtra("gateway_id", gatewayId).putExtra("gateway_code", gateway.udid)
                .putExtra("device_model", cloudModel(2));
        ActivityController<DeviceAddActivity> controller = Robolectric.buildActivity(DeviceAddActivity.class, intent).setup();
        DeviceAddActivity activity = controller.get();
        DeviceAddPresenter presenter = (DeviceAddPresenter) activity.presenter;
        // Waits until the presenter has configured the mesh, after which the gateway's join window
        // is open.
        waitFor(() -> presenter.meshConfigured);
        assertTrue(gateway.permitJoinOpen());

        activity.tvStartNetwork.performClick();
        // With the box unticked, the click only shows a toast asking to confirm the indicator
        // light is flashing, and the adding panel stays hidden.
        assertEquals("请确认设备指示灯在闪烁", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.clDeviceAdding.getVisibility());

        activity.cbConfirmMeshStatus.setChecked(true);
        Thread.sleep(1100); // the button takes one click a second
        activity.tvStartNetwork.performClick();
        assertEquals(View.VISIBLE, activity.clDeviceAdding.getVisibility());
        // cancel asks first; waiting keeps the search going
        activity.tvCancel.performClick();
        // Dismissing the confirmation dialog is the waiting choice, so the search goes on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // a device of another kind joins too: the first poll finds nothing new
        assertTrue(gateway.join(1, "LAMP0001", "lamp"));
        // Waits for one bind query to start and then end. The new lamp does not match the door
        // model, so the screen stays open.
        waitFor(() -> presenter.bindQueryStarted);
        waitFor(() -> !presenter.bindQueryStarted);
        assertFalse(activity.isFinishing());
        assertTrue(gateway.join(2, "DOOR0001", "door"));
        // The new door sensor matches, so the screen finishes with the added-successfully toast.
        waitFor(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The main screen is built from the intent the finished screen started; its home list must
        // come to include the new sensor's name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> main.homeFragment.deviceAdapter != null
                && main.homeFragment.deviceAdapter.getData().stream().anyMatch(d -> "DOOR0001".equals(((Device) d).deviceName)));

        // leaving closes the gateway's join window
        controller.pause().stop().destroy();
        // The gateway's join window closes only after the screen is destroyed.
        waitFor(() -> !gateway.permitJoinOpen());
    }

    @Test
    public void miliGatewayFoundIsBoundAndASubDeviceJoinsThroughIt() throws Exception {
        MiLinkDevice ml = new MiLinkDevice();
        ml.cloud = cloud;
        // The device's start returns the port it listens on, which the adverts below carry.
        int port = ml.start("127.0.0.1", 0);
        MLClientImpl.getInstance().initialize(AppContext.context);
        try {
            DeviceModel gatewayModel = gatewayModel();
            gatewayModel.brandCode = "mili";
            // The searcher is installed before the activity starts so its search uses this one
            // instead of real multicast.
            MdnsSearcher running = searching();
            DeviceAddGatewayActivity search = Robolectric.buildActivity(DeviceAddGatewayActivity.class,
                    new Intent(AppContext.context, DeviceAddGatewayActivity.class).putExtra("device_model", gatewayModel)).setup().get();
            // The advert is delivered after the screen starts, so the screen's search is already
            // listening.
            announce(running, ml, port);
            waitFor(() -> search.adapter != null && holder(search.rvDevices, 0) != null);
            tap(search.rvDevices, holder(search.rvDevices, 0).itemView.findViewById(com.oblatix.shome.R.id.tv_bind));
            waitFor(search::isFinishing);
            JsonObject bound = cloud.devices.values().iterator().next();
            assertEquals(ml.sn, bound.get("deviceCode").getAsString());

            DeviceModel model = cloudModel(2);
            model.brandCode = "mili";
            // A new searcher is installed for the second screen in the same way.
            running = searching();
            Intent intent = new Intent(AppContext.context, DeviceAddActivity.class).putExtra("gateway_id", bound.get("id").getAsLong())
                    .putExtra("gateway_code", ml.sn).putExtra("device_model", model);
            ActivityController<DeviceAddActivity> controller = Robolectric.buildActivity(DeviceAddActivity.class, intent).setup();
            DeviceAddActivity activity = controller.get();
            announce(running, ml, port);
            waitFor(() -> ((DeviceAddPresenter) activity.presenter).meshConfigured);
            activity.cbConfirmMeshStatus.setChecked(true);
            activity.tvStartNetwork.performClick();
            assertTrue(ml.join("MLDOOR01", "door01", "door"));
            waitFor(activity::isFinishing);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            controller.pause().stop().destroy();
            // Integer.valueOf(0).equals is used so a null meshFlag reads as not yet zero.
            waitFor(() -> Integer.valueOf(0).equals(ml.meshFlag));
        } finally {
            ml.stop();
            // NetDiscovery is a singleton, so it is stopped here even when an assertion fails.
            NetDiscovery.getInstance().stop();
        }
    }

    /** An mDNS search already marked running, which the SDK keeps: no multicast runs here. */
    private static MdnsSearcher searching() {
        MdnsSearcher running = new MdnsSearcher(AppContext.context, MiLinkDevice.SERVICE_TYPE, null);
        running.running = true;
        NetDiscovery.getInstance().scanner.searcher = running;
        return running;
    }

    /** The gateway's advert, resolved on 127.0.0.1, as JmDNS hands it to the search. */
    private static void announce(MdnsSearcher running, MiLinkDevice ml, int port) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // getInetAddresses is overridden so the resolved address is loopback without any name
        // lookup.
        running.handleServiceInfo(new ServiceInfoImpl(MiLinkDevice.SERVICE_TYPE, ml.name, "", port, 0, 0, false, ml.txt()) {
            @Override
            public InetAddress[] getInetAddresses() {
                return new InetAddress[]{loopback};
            }
        });
    }

    @Test
    public void provisioningReportsTheDeviceThatJoined() throws Exception {
        ProvisioningDevice device = new ProvisioningDevice();
        // The provisioning device listens on a fixed port, 7001.
        device.start("127.0.0.1", 7001);
        // Broadcasts and the discovery socket both use loopback, where the provisioning device
        // listens.
        IpGenerator.broadcastAddress = "127.0.0.1";
        DiscoverySocket.bindAddress = "127.0.0.1";
        // Location permission, location on and a connected Wi-Fi on a 2.4 GHz frequency are the
        // conditions the screen waits for before it enables confirm.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(AppContext.context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        try {
            AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
            // The confirm button turns on once the screen has read the Wi-Fi state; the SSID field
            // is then filled from that state.
            waitFor(() -> activity.btnConfirm.isEnabled());
            assertEquals("home", activity.etSsid.getText().toString());
            activity.etPwd.setText("secret88");
            activity.etDeviceCount.setText("1");
            activity.btnConfirm.performClick();
            waitFor(() -> activity.tvMessage.getText().toString().startsWith("完成配网"));
            // The exact message the screen writes, including the BSSID and the loopback address of
            // the device that joined.
            assertEquals("完成配网\nBSSID: 18fe34010203\n 地址: 127.0.0.1\n", activity.tvMessage.getText().toString());
            assertEquals("home", device.ssid);
            assertEquals("secret88", device.password);
        } finally {
            device.stop();
        }
    }

    @Test
    public void closingTheWifiSetupScreenStopsWatchingTheNetwork() {
        ActivityController<AddDeviceActivity> screen = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        AddDeviceActivity activity = screen.get();
        screen.pause().stop().destroy();
        // After destroy, no receiver registered for network state changes may be the activity's
        // own stateReceiver, compared by identity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)).stream()
                .noneMatch(receiver -> receiver == activity.stateReceiver));
    }

    private static boolean gatewaysLoaded() {
        return AddDeviceHelper.gatewayList != null && !AddDeviceHelper.gatewayList.isEmpty();
    }

    private static JsonObject model(long id, String tagId, String tagName, String group, String panType, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("tagId", tagId);
        m.addProperty("tagName", tagName);
        m.addProperty("group", group);
        m.addProperty("entityPanTypeCode", panType);
        // The pan type is used for both type codes, and every model gets the same brand id and
        // code.
        m.addProperty("entityTypeCode", panType);
        m.addProperty("brandId", "7");
        m.addProperty("brandCode", "Ixdavo");
        m.addProperty("brandName", "Ixdavo");
        m.addProperty("mainTitle", title);
        m.addProperty("modelName", title);
        return m;
    }

    private DeviceModel cloudModel(int index) {
        // The index is 1-based. Gson builds a new DeviceModel on each call, so tests can change
        // its brand code without touching the catalog.
        return g_2.gson.fromJson(cloud.catalog.get(index - 1), DeviceModel.class);
    }

    private DeviceModel gatewayModel() {
        return cloudModel(1);
    }

    /** The stand-in gateway as a device the home already has, online. */
    private long boundGateway() {
        // The UDP gateway is put into the cloud as device 9001, with its udid as the device code
        // and the status used for online devices.
        cloud.devices.put(9001L, device(9001, gateway.udid, "dnk_gateway", "gateway"));
        return 9001;
    }

    private JsonObject device(long id, String code, String typeCode, String panType) {
        // Devices built here have no createTime unless the caller adds one, as the older door
        // sensor does.
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("deviceId", id);
        d.addProperty("deviceCode", code);
        d.addProperty("deviceName", code);
        d.addProperty("typeCode", typeCode);
        d.addProperty("panType", panType);
        d.addProperty("spaceId", home);
        d.addProperty("status", 3);
        JsonObject brand = new JsonObject();
        brand.addProperty("brandCode", "Ixdavo");
        d.add("brand", brand);
        d.add("attributesEntities", new JsonArray());
        return d;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // The main looper is idled first so pending adapter updates are laid out; the lookup
        // returns null when no row is at that position.
        idle();
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
