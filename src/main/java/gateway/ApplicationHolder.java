package gateway;

import android.content.Context;

import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.GatewayDiscoverParam;
import com.ixdavo.app.model.GatewayDiscoverResp;

import androidx.appcompat.widget.g_2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import logging.AppInfo;
import udp.UdpClient;

/**
 * The DNK gateway client: finds gateways on the local network by broadcasting discover and hands
 * each answer to the listener. Commands to one gateway go through UdpClient.
 */
public class ApplicationHolder {
    /** Set by the application class. */
    public static Context context;
    /** Where discover is sent: the limited broadcast address; runs and tests point it at 127.0.0.1. */
    public static String broadcastAddress = "255.255.255.255";
    public static long intervalMillis = 3000;
    /** The gateway's own address on its access point, used when a device reports no local IP. */
    public static String defaultGatewayAddress = "192.168.1.1";

    public static ApplicationHolder instance;

    public volatile GatewayDiscoverListener listener;
    public Thread searchThread;
    public DatagramSocket socket;

    public static synchronized ApplicationHolder getInstance() {
        if (instance == null) {
            instance = new ApplicationHolder();
        }
        return instance;
    }

    /**
     * Broadcasts discover every intervalMillis until stopSearch; a running search only swaps the
     * listener.
     */
    public synchronized void startSearch(GatewayDiscoverListener listener) {
        this.listener = listener;
        if (searchThread != null) {
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(500);
        } catch (IOException e) {
            AppInfo.log("DNK search failed: %s", e);
            return;
        }
        DatagramSocket searchSocket = socket;
        searchThread = new Thread(() -> search(searchSocket), "dnk-search");
        searchThread.start();
    }

    public synchronized void stopSearch() {
        listener = null;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (searchThread != null) {
            searchThread.interrupt();
            searchThread = null;
        }
    }

    public void search(DatagramSocket socket) {
        long next = 0;
        byte[] buf = new byte[8192];
        while (!socket.isClosed() && !Thread.currentThread().isInterrupted()) {
            try {
                if (System.currentTimeMillis() >= next) {
                    DnkData<GatewayDiscoverParam> data = new DnkData<>();
                    data.fromDev = g_2.r();
                    data.toDev = "";
                    data.data = new GatewayDiscoverParam();
                    byte[] out = g_2.D(data).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(broadcastAddress), UdpClient.port));
                    next = System.currentTimeMillis() + intervalMillis;
                }
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                GatewayDiscoverResp resp = g_2.gson.fromJson(reply, GatewayDiscoverResp.class);
                GatewayDiscoverListener current = listener;
                if (current != null && resp != null) {
                    current.onGatewayDiscovered(resp);
                }
            } catch (SocketTimeoutException e) {
                // no answer in this slice; send again when the interval is up
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) {
                    AppInfo.log("DNK search error: %s", e);
                }
            }
        }
    }
}
