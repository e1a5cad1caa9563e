/*
 * Receives discovery replies for a DiscoverySession until it has pingCount devices, the session is
 * stopped, or 60 seconds have passed since run began. A packet counts only if it has the expected
 * length and its first byte equals a prefix derived from the header and footer lengths. Bytes 1 to
 * 6 become a BSSID string and bytes 7 to 10 an IPv4 address. A BSSID not yet in devices is added
 * as a successful WifiProbeResult and reported once through the listener's target. At the end,
 * done records whether enough devices were found, and stop is called.
 */
package app.net.discovery;

import android.net.wifi.WifiManager;

import com.oblatix.app.moudle.adddevice.AddDeviceActivity;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Objects;

import net.zennora.ProbeResult;
import net.zennora.WifiProbeResult;

import udp.DiscoverySocket;

public class DiscoveryThread extends Thread {

    public final int expectedLength;
    public final DiscoverySession session;

    public DiscoveryThread(final DiscoverySession session, final int expectedLength) {
        this.session = session;
        this.expectedLength = expectedLength;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // With a 2-byte header and a 3-byte footer the prefix is 5 + 4 + 2 + 3 = 14. The byte cast
        // wraps any sum above 127.
        byte prefix = (byte) (5 + 4 + session.header.length + session.footer.length);
        // pingCount is read through a cast to IpGenerator, so the session's ipProvider has to be
        // an IpGenerator or this cast throws.
        while (session.devices.size() < ((IpGenerator) session.ipProvider).pingCount && !session.stopped) {
            byte[] buf = receive(session.socket, expectedLength);

            byte type = -1;
            if (buf != null) {
                type = buf[0];
            }
            // Null and mismatched packets are skipped after the remaining timeout is updated.

            // Subtract time passed from timeout for the next receive
            int timeout = (int) (60000 - (System.currentTimeMillis() - start));
            // Example: 15000 ms after start, timeout is 45000 and the next receive waits at most
            // that long. Once 60000 ms have passed, the loop ends.
            if (timeout < 0) break;  // MAX_TOTAL_TIMEOUT has been reached
            try {
                session.socket.datagramSocket.setSoTimeout(timeout);
            } catch (SocketException e) {
                e.printStackTrace();
            }

            if (buf == null || type != prefix) continue;

            // retrieve BSSID
            String bssid = getBSSID(buf);

            // retrieve InetAddress
            final InetAddress address = getInetAddress(buf);

            // add response to responseCounts
            boolean alreadyConfirmed = false;
            // Counting and the duplicate check share the devices lock, so they cannot interleave
            // with getProbeResults adding its placeholder.
            synchronized (session.devices) {
                Integer previousCount = session.responseCounts.get(bssid);
                if (previousCount == null) previousCount = 0;
                session.responseCounts.put(bssid, ++previousCount);

                // check number of same responses
                if (previousCount < 1) continue;
                // A BSSID already in devices was confirmed by an earlier reply, so a repeat only
                // raises its count.
                for (ProbeResult element : session.devices) {
                    if (element.getBssid().equals(bssid)) {
                        alreadyConfirmed = true;
                        break;
                    }
                }

                if (!alreadyConfirmed) {
                    Objects.toString(address);
                    final WifiProbeResult result = new WifiProbeResult(true, bssid, address);
                    session.devices.add(result);
                    if (session.listener != null) {
                        // The listener's target is cast to the activity's task type. Each new
                        // device is reported to it once, while the lock is still held.
                        AddDeviceActivity.EspTouchTask espTouchTask =(AddDeviceActivity.EspTouchTask) session.listener.target;
                        AddDeviceActivity.EspTouchTask.reportProgress(espTouchTask, result);
                    }
                }
            }
        }
        // done depends only on the device count. A loop ended by timeout or stop with too few
        // devices leaves it false.
        session.done = session.devices.size() >= ((IpGenerator) session.ipProvider).pingCount;
        // stop closes the socket and clears session.thread. Its stopped check makes this call
        // harmless if the session was already stopped from outside.
        session.stop();
    }

    // reads one reply packet; null on error or when its length is not the expected one
    private byte[] receive(DiscoverySocket socket, int length) {
        byte[] bytes;
        try {
            synchronized (socket) {
                // The check and the acquire run under the socket's monitor, so the lock is taken
                // only when it is not already held.
                WifiManager.MulticastLock lock = socket.multicastLock;
                if (lock != null && !lock.isHeld()) {
                    socket.multicastLock.acquire();
                }
            }
            // Replies land in a 64-byte buffer, so a longer datagram is cut to 64 bytes. The copy
            // trims the array to the bytes actually received.
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            socket.datagramSocket.receive(packet);
            bytes = Arrays.copyOf(packet.getData(), packet.getLength());
            int received = bytes.length;
            for (int i = 0; i < bytes.length; i++) {
                byte value = bytes[i];
            }
            new String(bytes);
            // Any length other than expectedLength yields null, including a truncated reply. A
            // receive timeout also yields null, because it arrives as an exception.
            if (bytes.length != length) {
                bytes = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bytes = null;
        }
        return bytes;
    }

    private String getBSSID(byte[] buf) {
        byte[] field = new byte[6];
        System.arraycopy(buf, 1, field, 0, field.length);
        StringBuilder builder = new StringBuilder();
        for (byte b : field) {
            int n = b;
            // Example: byte -1 masks to 255, which prints as "ff".
            n = n >=0 ? n : n & 0xff;//与11111111逻辑与，抹掉前面的1
            String s = Integer.toHexString(n);
            // Single hex digits get a leading zero, so byte 10 gives "0a" and every BSSID is 12
            // characters with no separators.
            s = n < 0x10 ? ("0" + s) : s;
            System.out.println(s);
            builder.append(s);
        }
        String bssid = builder.toString();
        return bssid;
    }

    private InetAddress getInetAddress(byte[] buf) {
        //get InetAddress
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; ++i) {
            builder.append((buf[7+ i] & 0xff));
            if (i != 3) builder.append('.');
        }
        String addressString = builder.toString();
        InetAddress address = null;
        try {
            // A dotted IPv4 literal is parsed without a name lookup. On UnknownHostException the
            // address stays null and is still stored in the result.
            address = InetAddress.getByName(addressString);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return  address;
    }
}
