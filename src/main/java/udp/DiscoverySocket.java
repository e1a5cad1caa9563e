package udp;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * The provisioning socket: sends the guide and data codes and receives the devices' replies on its
 * port (18266). A multicast lock keeps the Wi-Fi chip delivering broadcast replies.
 */
public class DiscoverySocket {
    /** Address the reply port is bound to; null binds all (runs and tests use 127.0.0.1). */
    public static String bindAddress = null;

    public DatagramSocket datagramSocket;
    public WifiManager.MulticastLock multicastLock;

    public DiscoverySocket(int port, int timeoutMillis, Context context) {
        try {
            datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.setBroadcast(true);
            datagramSocket.bind(bindAddress == null ? new InetSocketAddress(port) : new InetSocketAddress(bindAddress, port));
            datagramSocket.setSoTimeout(timeoutMillis);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        multicastLock = manager.createMulticastLock(DiscoverySocket.class.getName());
    }

    /**
     * Sends count packets of data starting at offset to host:port, waiting interval ms after each.
     */
    public void sendData(byte[][] data, int offset, int count, String host, int port, long interval) {
        try {
            InetAddress target = InetAddress.getByName(host);
            for (int i = offset; i < offset + count && i < data.length; i++) {
                datagramSocket.send(new DatagramPacket(data[i], data[i].length, target, port));
                Thread.sleep(interval);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void close() {
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        datagramSocket.close();
    }
}
