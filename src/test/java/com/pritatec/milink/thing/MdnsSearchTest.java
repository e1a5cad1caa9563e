package com.pritatec.milink.thing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.oblatix.standin.lan.MiLinkDevice;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.SetNetAO;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The gateway search over real mDNS. Multicast runs only in a network namespace that has loopback
 * alone: a child JVM there runs {@link InNamespace} (not a surefire test by itself).
 */
public class MdnsSearchTest {

    @Test
    public void searchOverMdnsFindsTheGatewayAndSetsItsNetwork() throws Exception {
        List<String> command = new ArrayList<>(List.of("unshare", "-n", "sh", "-c",
                "ip link set lo up multicast on && ip route add 224.0.0.0/4 dev lo && exec \"$0\" \"$@\"",
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("robolectric.") || key.equals("maven.repo.local")) {
                command.add("-D" + key + "=" + System.getProperty(key));
            }
        }
        command.add(JUnitCore.class.getName());
        command.add(InNamespace.class.getName());
        Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all merged output before waitFor keeps the child from blocking on a full pipe;
        // the output becomes the failure message, and JUnitCore's main exits with 0 only when
        // every test passed.
        String output = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, child.waitFor());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class InNamespace {
        @Test
        public void searchThenSetNet() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setInetAddress(loopback);
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            // CoAP's own port: an advert resolved before its TXT (no CoapPort) is still answered
            MiLinkDevice device = new MiLinkDevice();
            device.start("127.0.0.1", 5683);
            try {
                device.advertise(loopback);
                MLClient client = MLClientImpl.getInstance();
                client.initialize(app);

                CompletableFuture<NetDeviceVO> found = new CompletableFuture<>();
                // Only the answer carrying this device's serial number completes the future; after
                // 30 seconds get throws TimeoutException.
                client.startSearch(vo -> {
                    if (device.sn.equals(vo.getDevId())) {
                        found.complete(vo);
                    }
                });
                found.get(30, TimeUnit.SECONDS);
                assertNotNull(DeviceRegistry.getDevice(device.sn));
                client.stopSearch();

                SetNetAO param = new SetNetAO();
                param.setSsid("home-wifi");
                param.setKey("secret88");
                CompletableFuture<MLResponse<NetDeviceVO>> result = new CompletableFuture<>();
                client.setNetByAP(param, result::complete);
                assertTrue(result.get(30, TimeUnit.SECONDS).isSuccess());
                // The device keeps the SSID and key it was sent, so these show the values reached
                // it.
                assertEquals("home-wifi", device.ssid);
                assertEquals("secret88", device.wifiKey);
            } finally {
                device.stop();
            }
        }
    }
}
