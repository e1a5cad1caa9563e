package gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixdavo.app.model.DnkBaseResponse;
import com.ixdavo.app.model.DnkBaseSendData;
import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.ixdavo.app.model.GatewayPermitJoinParam;
import com.ixdavo.app.model.MatchParam;
import com.ixdavo.app.model.SetWifiParam;
import com.oblatix.standin.lan.DnkGateway;

import androidx.appcompat.widget.g_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.common.AppContext;
import udp.UdpClient;

/** The DNK gateway client (discover, then commands over UDP) against a stand-in gateway on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DnkGatewayClientTest {
    DnkGateway gateway;

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        ApplicationHolder.context = AppContext.context;
        ApplicationHolder.broadcastAddress = "127.0.0.1";
        gateway = new DnkGateway();
        // The gateway is started on port 0 and its returned port becomes UdpClient.port, which is
        // static and so holds for every send in the test.
        UdpClient.port = gateway.start("127.0.0.1", 0);
    }

    @After
    public void tearDown() {
        ApplicationHolder.getInstance().stopSearch();
        gateway.stop();
    }

    /** Sends one command the way the app's screens do and waits for the callback. */
    DnkBaseResponse send(String toDev, DnkBaseSendData param, String ip) throws Exception {
        DnkData<DnkBaseSendData> data = new DnkData<>();
        data.fromDev = g_2.r();
        data.toDev = toDev;
        data.data = param;
        CompletableFuture<DnkBaseResponse> result = new CompletableFuture<>();
        // DeviceCallback completes the future with the gateway's answer, or with null when the
        // gateway stays silent past UdpClient.timeoutMillis, as the last test checks.
        UdpClient.getInstance(ApplicationHolder.context).send(g_2.D(data), ip,
                new DeviceCallback(ApplicationHolder.getInstance(), param, result::complete));
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void discoveredGatewayOpensItsJoinWindowOnPermitJoin() throws Exception {
        BlockingQueue<GatewayDiscoverResp> found = new LinkedBlockingQueue<>();
        ApplicationHolder.getInstance().startSearch(found::add);
        // The first discovery answer supplies the udid and localIP the permit-join command is then
        // addressed to.
        GatewayDiscoverResp resp = found.poll(10, TimeUnit.SECONDS);
        assertTrue(resp.isSuccess());
        assertEquals(gateway.udid, resp.udid);

        GatewayPermitJoinParam on = new GatewayPermitJoinParam();
        on.cmd = GatewayPermitJoinParam.CMD_ON;
        on.time = 120L;
        assertTrue(send(resp.udid, on, resp.localIP).isSuccess());
        assertTrue(gateway.permitJoinOpen());
    }

    @Test
    public void matchedGatewayRestartsMqttAndTakesWifiByBroadcast() throws Exception {
        MatchParam match = new MatchParam();
        match.setInfo(gateway.udid, "secret", "127.0.0.1", 1883);
        assertTrue(send(gateway.udid, match, "127.0.0.1").isSuccess());
        assertEquals(gateway.udid, gateway.gwIotName);

        DnkBaseSendData restart = new DnkBaseSendData();
        restart.action = "restartMqtt";
        restart.uuid = "r1";
        assertTrue(send(gateway.udid, restart, "127.0.0.1").isSuccess());
        assertEquals(1, gateway.mqttRestarts);

        SetWifiParam wifi = new SetWifiParam();
        wifi.setWifiInfo("home", "pw");
        assertTrue(send("255.255.255.255", wifi, "").isSuccess());
        assertEquals("home", gateway.essid);
    }

    @Test
    public void matchForAnotherGatewayIsRefusedAndSilenceGivesNull() throws Exception {
        MatchParam match = new MatchParam();
        match.setInfo("OTHER-GW", "secret", "127.0.0.1", 1883);
        DnkBaseResponse refused = send(gateway.udid, match, "127.0.0.1");
        assertFalse(refused.isSuccess());
        // A match naming another gateway is answered with errno 1, and the gateway keeps no
        // gwIotName.
        assertEquals(1, refused.errno);
        assertNull(gateway.gwIotName);

        gateway.silent = true;
        // With the gateway silent, 500 ms keeps the wait short; finally restores 5000, because the
        // static timeout would otherwise shorten every later test.
        UdpClient.timeoutMillis = 500;
        try {
            assertNull(send(gateway.udid, new GatewayPermitJoinParam(), "127.0.0.1"));
        } finally {
            UdpClient.timeoutMillis = 5000;
        }
    }
}
