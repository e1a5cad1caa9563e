/*
 * Checks the SSID and BSSID bytes, wraps them with an optional factor in ByteArray objects, and
 * builds a DiscoverySession wired to a new IpGenerator.
 */
package net.zennora;

import android.content.Context;

import app.net.discovery.DiscoverySession;
import app.net.discovery.IpGenerator;

import bytes.ByteArray;

public class WifiSsidSender {

    public DiscoverySession engine;

    public IpGenerator callbacks;

    public WifiSsidSender(byte[] ssid, byte[] bssid, byte[] factor, Context ctx) {
        if (ssid == null || ssid.length == 0) {
            throw new NullPointerException("SSID can't be empty");
        }
        // Exactly six bytes are required; a wrong length also throws NullPointerException, not
        // IllegalArgumentException.
        if (bssid == null || bssid.length != 6) {
            throw new NullPointerException("BSSID is empty or length is not 6");
        }
        // A null factor becomes an empty array, which makes the argument optional.
        if (factor == null) {
            factor = new byte[0];
        }
        ByteArray ssidData = new ByteArray(ssid);
        ByteArray bssidData = new ByteArray(bssid);
        ByteArray randomData = new ByteArray(factor);
        callbacks = new IpGenerator();
        engine = new DiscoverySession(ctx, ssidData, bssidData,
                randomData, null, callbacks);
    }

}
