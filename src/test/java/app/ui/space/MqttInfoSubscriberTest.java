/*
 * Sets up a real MQTT broker process on a free port and waits until it accepts connections. It
 * then starts a local cloud server that is given that broker's URL, signs in, and registers the
 * test on EventBus. The test passes the login member's MQTT info to MqttInfoSubscriber and adds a
 * socket device. It controls that device until a BusEvent arrives, signs in again to trigger a
 * logout event, and after AppHelper.logout checks that a further sign-in adds no event. tearDown
 * undoes each step, ending with the broker process.
 */
package app.ui.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.g_2;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.AddDeviceParam;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeviceParam;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.dto.response.MQTTPayload;
import com.oblatix.app.entity.po.MQTTInfo;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.standin.cloud.CloudServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiClient;
import app.api.HomeApi;
import app.common.AppContext;
import app.event.ShowToastEvent;
import app.util.shape.AppHelper;
import mqtt.MqttManager;

/**
 * Live device state: the stored MQTT info connects the app to the broker (mosquitto on
 * 127.0.0.1); a device changed through the stand-in cloud reaches the app as BusEvent 0, which
 * refreshes the home screen; a sign-in elsewhere logs the app out, and log-out ends its MQTT session.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttInfoSubscriberTest {
    private Process broker;
    private CloudServer cloud;
    private LoginResult login;
    private final LoginParam param = new LoginParam();
    /**
     * Both lists are filled by the EventBus subscribers below and read by the test thread after it
     * idles the main looper.
     */
    private final List<BusEvent> events = new ArrayList<>();
    private final List<ShowToastEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onReceive(BusEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(ShowToastEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the broker
        // can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The broker's output is discarded rather than piped, because a pipe nobody reads can fill
        // and stall the process.
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // the broker listens a moment after it starts; the app connects only once
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
            // A successful connect means the broker is listening. A failure retries every 20 ms,
            // and after 5 seconds the last IOException is rethrown.
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        cloud = new CloudServer(0);
        // The broker URL is set on the cloud before it starts.
        cloud.mqttBroker = "tcp://127.0.0.1:" + port;
        cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        ApiClient.baseUrl = cloud.baseUrl;
        param.mobile = "13800000000";
        param.password = CloudServer.md5("123456");
        param.loginType = 2;
        login = HomeApi.service().login(param).blockingFirst().data;
        g_2.a = login.token.token;
        // Registration comes last in setUp and is undone first in tearDown, so the subscriber
        // lists only fill while a test runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // MqttManager is a shared singleton (Holder.INSTANCE), so it is acted on in tearDown
        // before the cloud and broker go away.
        MqttManager.Holder.INSTANCE.prepare();
        cloud.stop();
        g_2.a = null;
        broker.destroy();
        // Waiting for the process to exit makes sure the broker is gone before the next test
        // starts its own.
        broker.waitFor();
    }

    @Test
    public void deviceChangeArrivesAsHomeRefreshAndOtherLoginEndsSession() throws Exception {
        new MqttInfoSubscriber(null).onNext(MQTTInfo.instance(login.member));
        MqttManager mqtt = MqttManager.Holder.INSTANCE;

        // The home is the space whose parentSpaceId is 0. If several match, the last one iterated
        // wins; if none does, home stays 0 and the payload check fails.
        long home = 0;
        for (JsonObject s : cloud.spaces.values()) {
            if (s.get("parentSpaceId").getAsLong() == 0) {
                home = s.get("spaceId").getAsLong();
            }
        }
        AddDeviceParam add = new AddDeviceParam();
        add.spaceId = home;
        add.entityCode = "socket-01";
        add.entityName = "插座";
        add.typeCode = "socket";
        // The response data is read as a Number and widened to long to get the new device id.
        long deviceId = ((Number) HomeApi.service().addDevice(add).blockingFirst().data).longValue();
        DeviceAttr attr = new DeviceAttr();
        attr.attributeCode = "switch";
        attr.value = "on";
        DeviceParam device = new DeviceParam();
        device.entityId = deviceId;
        device.attributesEntities = Collections.singletonList(attr);
        ControlBeanParam control = new ControlBeanParam();
        // One control request that sets the new device's switch attribute to "on"; it is reused on
        // every retry.
        control.controlBeanList = Collections.singletonList(device);

        // the broker keeps no message for a subscription still being made: change until one comes
        long end = System.currentTimeMillis() + 15000;
        // Controls the device only while the MQTT client is connected, every 200 ms for up to 15
        // seconds, and idles the main looper so posted events reach the subscribers.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            if (mqtt.client.isConnected()) {
                HomeApi.service().deviceControl(control).blockingFirst();
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no state message", !events.isEmpty());
        BusEvent event = events.get(0);
        // The first event must be a device event whose payload names the home space and exactly
        // this device id, as a string.
        assertEquals(BusEvent.EVENT_DEVICE, event.eventType);
        MQTTPayload payload = (MQTTPayload) event.eventData;
        assertEquals(home, payload.spaceId);
        assertEquals(Collections.singletonList(String.valueOf(deviceId)), payload.deviceIds);

        // another device signs in to the same account
        HomeApi.service().login(param).blockingFirst();
        // Waits up to 10 seconds for the logout event caused by the second sign-in.
        end = System.currentTimeMillis() + 10000;
        while (logouts.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, logouts.size());
        // Exactly one logout event, whose text says the account has signed in on another device.
        assertEquals("您的账号已在其他设备登录", logouts.get(0).content);

        // the app logs out on that event, which ends its session: signing in here again is not
        // heard as a sign-in elsewhere
        AppHelper.logout();
        HomeApi.service().login(param).blockingFirst();
        // No event is expected here, so the test can only wait a fixed 1.5 seconds and then check
        // that the count is still one.
        end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, logouts.size());
    }
}
