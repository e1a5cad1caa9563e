package net.belvelio;

import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Local address helper for MdnsSearcher: the phone's Wi-Fi IPv4 address, on which each mDNS round
 * opens its client.
 */
public class SceneDetailView {

    /**
     * WifiInfo keeps the IPv4 address as a little-endian int: 0x0101A8C0 is 192.168.1.1.
     */
    public static InetAddress getLocalAddress(WifiManager manager) throws UnknownHostException {
        int ip = manager.getConnectionInfo().getIpAddress();
        byte[] bytes = {(byte) ip, (byte) (ip >>> 8), (byte) (ip >>> 16), (byte) (ip >>> 24)};
        return InetAddress.getByAddress(bytes);
    }
}
