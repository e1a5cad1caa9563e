package com.pritatec.milink.thing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oblatix.standin.lan.MiLinkDevice;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.SetNetAO;

import net.belvelio.MdnsSearcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.ServiceInfoImpl;

/**
 * The gateway search and Wi-Fi provisioning: startSearch and setNetByAP hand their callbacks to
 * the mDNS search through the SDK's listeners, and a resolved advert reaches them. No multicast
 * runs here: a search of the same service type is already marked running, which both keep, and
 * the advert is handed to it as JmDNS would.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSearchTest {

    MLClient client;
    MdnsSearcher running;

    @Before
    public void setUp() {
        client = MLClientImpl.getInstance();
        client.initialize(RuntimeEnvironment.getApplication());
        running = new MdnsSearcher(RuntimeEnvironment.getApplication(), "_ShiMao_mlnet._tcp.local.", null);
        running.running = true;
        NetDiscovery.getInstance().scanner.searcher = running;
    }

    @After
    public void tearDown() {
        NetDiscovery.getInstance().stop();
    }

    @Test
    public void resolvedAdvertReachesTheSearcher() {
        List<NetDeviceVO> found = new ArrayList<>();
        client.startSearch(found::add);
        assertSame(running, NetDiscovery.getInstance().scanner.searcher);

        MiLinkDevice device = new MiLinkDevice();
        running.handleServiceInfo(ServiceInfo.create("_ShiMao_mlnet._tcp.local.", device.name, 5683, 0, 0, device.txt()));
        assertEquals(1, found.size());
        assertEquals(device.sn, found.get(0).getDevId());
        assertEquals(device.modelId, found.get(0).getProductId());
    }

    /** Wi-Fi provisioning: the first device found gets the network and is answered back. */
    @Test
    public void setNetReachesTheFirstDeviceFound() throws Exception {
        MiLinkDevice device = new MiLinkDevice();
        int port = device.start("127.0.0.1", 0);
        try {
            SetNetAO param = new SetNetAO();
            param.setSsid("home-wifi");
            param.setKey("secret88");
            CompletableFuture<MLResponse<NetDeviceVO>> result = new CompletableFuture<>();
            client.setNetByAP(param, result::complete);
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            running.handleServiceInfo(new ServiceInfoImpl("_ShiMao_mlnet._tcp.local.", device.name, "", port, 0, 0, false, device.txt()) {
                @Override
                public InetAddress[] getInetAddresses() {
                    return new InetAddress[]{loopback};
                }
            });
            MLResponse<NetDeviceVO> answer = result.get(30, TimeUnit.SECONDS);
            assertTrue(answer.isSuccess());
            assertEquals(device.sn, answer.getData().getDevId());
            assertEquals("home-wifi", device.ssid);
            assertEquals("secret88", device.wifiKey);
        } finally {
            device.stop();
        }
    }
}
