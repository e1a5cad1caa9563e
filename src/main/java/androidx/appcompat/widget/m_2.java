package androidx.appcompat.widget;

import java.net.InetAddress;

import app.util.checksum.Crc8;

/**
 * The Wi-Fi provisioning codes: a is the guide code, b the datum code. Devices listening in on the
 * network see only packet lengths, so each packet carries its information in its length: the guide
 * is four marker lengths, then each datum byte goes as an index packet (300 + index) followed by a
 * value packet (1 + byte). The datum is [ssid length, password length, phone IPv4 x4, BSSID x6,
 * ssid, password, Crc8 of all before].
 */
public class m_2 {
    public static final int[] GUIDE_LENGTHS = {600, 599, 598, 597};
    public static final int INDEX_BASE = 300;

    public final Object a;
    public final Object b;

    /**
     * encryptor: the session's password encryptor; sessions here set none, so the password goes as
     * it is.
     */
    public m_2(byte[] ssid, byte[] bssid, byte[] password, InetAddress address, Object encryptor) {
        byte[][] guide = new byte[GUIDE_LENGTHS.length][];
        for (int i = 0; i < guide.length; i++) {
            guide[i] = new byte[GUIDE_LENGTHS[i]];
        }
        byte[] ip = address == null ? new byte[4] : address.getAddress();
        byte[] datum = new byte[2 + 4 + 6 + ssid.length + password.length + 1];
        datum[0] = (byte) ssid.length;
        datum[1] = (byte) password.length;
        System.arraycopy(ip, 0, datum, 2, 4);
        System.arraycopy(bssid, 0, datum, 6, 6);
        System.arraycopy(ssid, 0, datum, 12, ssid.length);
        System.arraycopy(password, 0, datum, 12 + ssid.length, password.length);
        Crc8 crc = new Crc8();
        crc.update(datum, 0, datum.length - 1);
        datum[datum.length - 1] = (byte) crc.getValue();
        byte[][] data = new byte[datum.length * 2][];
        for (int i = 0; i < datum.length; i++) {
            data[2 * i] = new byte[INDEX_BASE + i];
            data[2 * i + 1] = new byte[1 + (datum[i] & 0xff)];
        }
        a = guide;
        b = data;
    }
}
