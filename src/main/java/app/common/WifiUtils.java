package app.common;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's Wi-Fi connection as the set-up screens read it.
 */
public class WifiUtils {

    public static boolean isWifiConnected(WifiManager wifiManager) {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1;
    }

    /** The SSID without the quotes Android puts around it. */
    public static String getSsid(WifiInfo info) {
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The first non-loopback address of the phone, IPv4 or IPv6 as asked; null if none. */
    public static InetAddress getLocalAddress(boolean ipv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()
                            && (ipv4 ? address instanceof Inet4Address : address instanceof Inet6Address)) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
