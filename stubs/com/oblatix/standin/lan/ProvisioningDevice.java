// Stand-in for a Wi-Fi device waiting to be provisioned (a device, not rebuilt): reads the guide and datum codes from packet lengths on UDP 7001 and answers the 11-byte reply on UDP 18266, on 127.0.0.1.
package com.oblatix.standin.lan;

import androidx.appcompat.widget.m_2;

import app.util.checksum.Crc8;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ProvisioningDevice {
    public byte[] bssid = {(byte) 0x18, (byte) 0xfe, (byte) 0x34, 0x01, 0x02, 0x03};
    /** Where the reply goes on the phone. */
    public int replyPort = 18266;

    /** What the device learned: the network to join and the phone that sent it. */
    public volatile String ssid;
    public volatile String password;
    public volatile InetAddress phone;

    public DatagramSocket socket;
    public InetAddress own;

    public void start(String host, int port) throws IOException {
        own = InetAddress.getByName(host);
        socket = new DatagramSocket(new InetSocketAddress(host, port));
        Thread thread = new Thread(this::listen, "provisioning-device");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        socket.close();
    }

    void listen() {
        byte[] buf = new byte[1024];
        int[] datum = new int[256];
        boolean[] seen = new boolean[256];
        int guide = 0;
        int index = -1;
        boolean replied = false;
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                int length = packet.getLength();
                if (length >= m_2.GUIDE_LENGTHS[m_2.GUIDE_LENGTHS.length - 1]) {
                    guide = length == m_2.GUIDE_LENGTHS[guide] ? guide + 1 : (length == m_2.GUIDE_LENGTHS[0] ? 1 : 0);
                    if (guide == m_2.GUIDE_LENGTHS.length) {
                        guide = 0;
                    }
                    index = -1;
                } else if (length >= m_2.INDEX_BASE) {
                    index = length - m_2.INDEX_BASE;
                } else if (index >= 0 && index < datum.length) {
                    datum[index] = length - 1;
                    seen[index] = true;
                    index = -1;
                    if (!replied && complete(datum, seen)) {
                        replied = true;
                        reply(datum, packet.getAddress());
                    }
                }
            } catch (IOException e) {
                // socket closed
            }
        }
    }

    static boolean complete(int[] datum, boolean[] seen) {
        if (!seen[0] || !seen[1]) {
            return false;
        }
        int total = 12 + datum[0] + datum[1] + 1;
        for (int i = 0; i < total; i++) {
            if (!seen[i]) {
                return false;
            }
        }
        byte[] bytes = new byte[total];
        for (int i = 0; i < total; i++) {
            bytes[i] = (byte) datum[i];
        }
        Crc8 crc = new Crc8();
        crc.update(bytes, 0, total - 1);
        return (crc.getValue() & 0xff) == datum[total - 1];
    }

    void reply(int[] datum, InetAddress from) throws IOException {
        byte[] bytes = new byte[12 + datum[0] + datum[1]];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) datum[i];
        }
        ssid = new String(bytes, 12, datum[0], StandardCharsets.UTF_8);
        password = new String(bytes, 12 + datum[0], datum[1], StandardCharsets.UTF_8);
        phone = InetAddress.getByAddress(Arrays.copyOfRange(bytes, 2, 6));
        byte[] out = new byte[11];
        out[0] = (byte) (9 + datum[0] + datum[1]);
        System.arraycopy(bssid, 0, out, 1, 6);
        System.arraycopy(own.getAddress(), 0, out, 7, 4);
        socket.send(new DatagramPacket(out, out.length, from, replyPort));
    }
}
