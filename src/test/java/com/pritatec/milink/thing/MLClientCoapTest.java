package com.pritatec.milink.thing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblatix.standin.lan.MiLinkDevice;
import com.pritatec.milink.thing.entity.DevIdAO;
import com.pritatec.milink.thing.entity.DeviceEventVO;
import com.pritatec.milink.thing.entity.DeviceExtraVO;
import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.DiscoverAO;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.ReadAO;
import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.entity.WriteAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The MiLink SDK's calls, through MLClientImpl and CoAP, against a stand-in device on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MLClientCoapTest {
    MiLinkDevice device;
    MLClient client;

    @Before
    public void setUp() {
        client = MLClientImpl.getInstance();
        client.initialize(RuntimeEnvironment.getApplication());
        device = new MiLinkDevice();
        // The device is started on port 0 and the port that start returns is the one found()
        // stores in device.port and in the advert record.
        found(device, device.start("127.0.0.1", 0));
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** Registers the device as MdnsSearcher does with the record of a resolved advert. */
    static void found(MiLinkDevice device, int coapPort) {
        // Setting port first lets the last test compare the registered CoAP port with device.port.
        // The record carries Name, IP, Port and every TXT entry, and dispatchPacket gets a
        // listener that does nothing, so only the registration matters.
        device.port = coapPort;
        JsonObject record = new JsonObject();
        record.addProperty("Name", device.name);
        record.addProperty("IP", "127.0.0.1");
        record.add("Port", new JsonPrimitive(coapPort));
        for (Map.Entry<String, String> e : device.txt().entrySet()) {
            record.addProperty(e.getKey(), e.getValue());
        }
        NetDiscovery.dispatchPacket(d -> { }, record);
    }

    /**
     * The method reference result::complete serves as the MLCallback, and get throws
     * TimeoutException after 30 seconds without an answer, failing the test instead of hanging it.
     * Where the result is not assigned, callers write MLClientCoapTest.<JsonElement>call, because
     * T cannot then be inferred for the lambda's cb.
     */
    static <T> MLResponse<T> call(Consumer<MLCallback<T>> call) throws Exception {
        CompletableFuture<MLResponse<T>> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(30, TimeUnit.SECONDS);
    }

    /**
     * Builds a WriteAO with one string property, e.g. write("power", "on") gives properties
     * {"power":"on"}.
     */
    static WriteAO write(String name, String value) {
        JsonObject properties = new JsonObject();
        properties.addProperty(name, value);
        WriteAO write = new WriteAO();
        write.setProperties(properties);
        return write;
    }

    @Test
    public void propertyWrittenIsReadBackFromTheDevice() throws Exception {
        MLResponse<JsonElement> written = call(cb -> client.write(device.sn, write("power", "on"), cb));
        assertTrue(written.isSuccess());
        MLClientCoapTest.<JsonElement>call(cb -> client.write(device.sn, write("mode", "eco"), cb));

        ReadAO read = new ReadAO();
        read.setProperties(new String[]{"power"});
        MLResponse<DevicePropertyVO> back = call(cb -> client.read(device.sn, read, cb));
        assertTrue(back.isSuccess());
        JsonObject properties = back.getData().getProperties().getAsJsonObject();
        assertEquals("on", properties.get("power").getAsString());
        // Only the property named in ReadAO comes back: mode was written as eco but was not asked
        // for.
        assertFalse(properties.has("mode"));
    }

    @Test
    public void propertySubscriptionDeliversTheChangeAndOnlyThat() throws Exception {
        BlockingQueue<MLResponse<DevicePropertyVO>> changes = new LinkedBlockingQueue<>();
        BlockingQueue<MLResponse<DeviceEventVO>> events = new LinkedBlockingQueue<>();
        MLSubscriber properties = client.subscribeProperty(device.sn, changes::add);
        MLSubscriber subscriber = client.subscribeEvent(device.sn, events::add);
        // Gives both subscriptions 300 ms to take effect before the write whose change the test
        // waits for.
        Thread.sleep(300);

        MLClientCoapTest.<JsonElement>call(cb -> client.write(device.sn, write("power", "off"), cb));
        // poll gives null after 10 seconds without a change, so a missing notification fails on
        // the next line with a NullPointerException.
        MLResponse<DevicePropertyVO> change = changes.poll(10, TimeUnit.SECONDS);
        assertEquals(device.sn, change.getData().getDevId());
        assertEquals("off", change.getData().getProperties().getAsJsonObject().get("power").getAsString());

        JsonObject alarm = new JsonObject();
        alarm.addProperty("type", "smoke");
        device.raiseEvent(alarm);
        MLResponse<DeviceEventVO> event = events.poll(10, TimeUnit.SECONDS);
        assertEquals("smoke", event.getData().getEvent().getAsJsonObject().get("type").getAsString());
        // the event went to the event subscriber only, the property change to the property one only
        assertTrue(changes.isEmpty());
        assertTrue(events.isEmpty());
        properties.cancel();
        subscriber.cancel();
    }

    @Test
    public void setMeshAndDevInfoReachTheDevice() throws Exception {
        SetMeshAO mesh = new SetMeshAO();
        mesh.setFlag(1);
        assertTrue(MLClientCoapTest.<JsonElement>call(cb -> client.setMesh(device.sn, mesh, cb)).isSuccess());
        // The device keeps the flag it received, so this checks that the value crossed the wire,
        // not only the success code.
        assertEquals(Integer.valueOf(1), device.meshFlag);

        MLResponse<DeviceExtraVO> info = call(cb -> client.getDevInfo(device.sn, new DevIdAO(), cb));
        assertEquals(device.modelId, info.getData().getProductId());
        assertEquals(device.softVer, info.getData().getSoftware());
    }

    @Test
    public void netDeviceSubscriptionDeliversTheDeviceThatAnswersWhoIs() throws Exception {
        BlockingQueue<MLResponse<NetDeviceVO>> found = new LinkedBlockingQueue<>();
        // An empty DiscoverAO is enough for the device to answer; the first answer must carry its
        // serial number and model as devId and productId.
        MLSubscriber subscriber = client.subscribeNetDevice(device.sn, new DiscoverAO(), found::add);
        MLResponse<NetDeviceVO> first = found.poll(10, TimeUnit.SECONDS);
        assertTrue(first.isSuccess());
        assertEquals(device.sn, first.getData().getDevId());
        assertEquals(device.modelId, first.getData().getProductId());
        subscriber.cancel();
    }

    @Test
    public void deviceErrorCodeAndUnknownTargetReachTheFailurePath() throws Exception {
        device.errorCode = ResultCode.ERR_DEVICE_REJECT;
        // With errorCode set, the device refuses commands: the write fails with that code and the
        // property is not stored.
        MLResponse<JsonElement> refused = call(cb -> client.write(device.sn, write("power", "on"), cb));
        assertFalse(refused.isSuccess());
        assertEquals(Integer.valueOf(ResultCode.ERR_DEVICE_REJECT), refused.getCode());
        assertFalse(device.properties.has("power"));
        // A read with an empty ReadAO is refused with the same code and carries no data.
        MLResponse<DevicePropertyVO> read = call(cb -> client.read(device.sn, new ReadAO(), cb));
        assertEquals(Integer.valueOf(ResultCode.ERR_DEVICE_REJECT), read.getCode());
        assertNull(read.getData());

        MLResponse<JsonElement> nobody = call(cb -> client.write("NOT-FOUND-SN", write("power", "on"), cb));
        assertEquals(Integer.valueOf(ResultCode.HTTP_NOT_FOUND), nobody.getCode());
    }

    @Test
    public void deviceThatDoesNotAnswerTimesOut() throws Exception {
        MiLinkDevice silent = new MiLinkDevice();
        silent.sn = "ML00000002";
        // A bound UDP socket that reads nothing stands for a registered device that never replies,
        // so setCloud can only end with HTTP_GATEWAY_TIMEOUT, which must arrive within call's 30
        // seconds.
        java.net.DatagramSocket socket = new java.net.DatagramSocket(0, java.net.InetAddress.getByName("127.0.0.1"));
        try {
            found(silent, socket.getLocalPort());
            MLResponse<JsonElement> none = call(cb -> client.setCloud(silent.sn, new com.pritatec.milink.thing.entity.SetCloudAO(), cb));
            assertEquals(Integer.valueOf(ResultCode.HTTP_GATEWAY_TIMEOUT), none.getCode());
        } finally {
            socket.close();
        }
    }

    @Test
    public void deviceWhoseSnIsItsMacIsNotRegistered() {
        MiLinkDevice noSn = new MiLinkDevice();
        // A serial number equal to the MAC without colons in upper case, e.g. AA:BB:CC:DD:EE:FF
        // giving AABBCCDDEEFF, is not registered, nor is an empty one; port 5683 is never used.
        noSn.sn = noSn.mac.replace(":", "").toUpperCase();
        found(noSn, 5683);
        assertNull(NetDiscovery.getInstance().findDevice(noSn.sn));
        MiLinkDevice empty = new MiLinkDevice();
        empty.sn = "";
        found(empty, 5683);
        assertNull(NetDiscovery.getInstance().findDevice(""));
        // The rejected records leave the setUp device registered with the port it really bound.
        assertEquals(device.port, NetDiscovery.getInstance().findDevice(device.sn).getCoapPort());
    }
}
