// Stand-in for EspTouch's EsptouchGenerator (com.espressif.iot.esptouch, not served by Maven Central): turns the Wi-Fi credentials into UDP packet lengths.
package com.espressif.iot.esptouch.protocol;

import java.net.InetAddress;

import app.util.checksum.Crc8;

/**
 * The provisioning data travels in the lengths of UDP packets (their content is zeros), so a
 * device that cannot join the network yet can read it from the air.
 * <ul>
 * <li>Guide code: four packets of lengths 1027, 1026, 1025, 1024, that mark the start.</li>
 * <li>Datum code: three packets for each datum byte i of value v: 512 + i, 256 + v, 768 + c,
 * where c is the Crc8 of the two bytes {i, v}.</li>
 * <li>The datum bytes: [count of datum bytes, password length, SSID length, the phone's IPv4
 * x4, the AP's BSSID x6, the password, the SSID].</li>
 * </ul>
 * The device answers on UDP 18266 with [9 + SSID length + password length, its BSSID x6, its IPv4
 * x4] to the phone's address.
 */
public class EsptouchGenerator {

    public static final int GUIDE_BASE = 1024;
    public static final int INDEX_BASE = 512;
    public static final int VALUE_BASE = 256;
    public static final int CRC_BASE = 768;

    private final byte[][] guideCode;
    private final byte[][] datumCode;

    /**
     * @param encryptor the password's encryptor; the callers have none, and the password goes as
     *                  it is
     */
    public EsptouchGenerator(byte[] apSsid, byte[] apBssid, byte[] apPassword, InetAddress inetAddress, Object encryptor) {
        guideCode = new byte[4][];
        for (int i = 0; i < 4; i++) {
            guideCode[i] = new byte[GUIDE_BASE + 3 - i];
        }
        byte[] ip = inetAddress == null ? new byte[4] : inetAddress.getAddress();
        int count = 3 + 4 + 6 + apPassword.length + apSsid.length;
        byte[] datum = new byte[count];
        int n = 0;
        datum[n++] = (byte) count;
        datum[n++] = (byte) apPassword.length;
        datum[n++] = (byte) apSsid.length;
        for (int i = 0; i < 4; i++) {
            datum[n++] = i < ip.length ? ip[i] : 0;
        }
        for (int i = 0; i < 6; i++) {
            datum[n++] = i < apBssid.length ? apBssid[i] : 0;
        }
        System.arraycopy(apPassword, 0, datum, n, apPassword.length);
        n += apPassword.length;
        System.arraycopy(apSsid, 0, datum, n, apSsid.length);
        datumCode = new byte[count * 3][];
        for (int i = 0; i < count; i++) {
            int value = datum[i] & 0xff;
            Crc8 crc = new Crc8();
            crc.update(i);
            crc.update(value);
            datumCode[i * 3] = new byte[INDEX_BASE + i];
            datumCode[i * 3 + 1] = new byte[VALUE_BASE + value];
            datumCode[i * 3 + 2] = new byte[CRC_BASE + (int) crc.getValue()];
        }
    }

    /** The guide code's packets. */
    public byte[][] getGCBytes2() {
        return guideCode;
    }

    /** The datum code's packets, three for each datum byte. */
    public byte[][] getDCBytes2() {
        return datumCode;
    }
}
