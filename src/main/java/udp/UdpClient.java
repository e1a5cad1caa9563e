package udp;

import android.content.Context;

import com.ixdavo.app.model.DnkBaseResponse;

import androidx.appcompat.widget.g_2;

import gateway.ApplicationHolder;
import gateway.DeviceCallback;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AppInfo;

/**
 * Sends DNK JSON commands to a gateway over UDP and waits for its reply.
 */
public class UdpClient {
    /** The UDP port DNK gateways listen on for commands and discovery. */
    public static int port = 8300;
    /** How long a command waits for its reply. */
    public static int timeoutMillis = 5000;

    public static UdpClient instance;

    public final Context context;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public UdpClient(Context context) {
        this.context = context;
    }

    public static synchronized UdpClient getInstance(Context context) {
        if (instance == null) {
            instance = new UdpClient(context);
        }
        return instance;
    }

    /**
     * Sends json to ip (an empty ip broadcasts) on a worker thread; the callback gets the matching
     * reply, or null on timeout or error.
     */
    public void send(String json, String ip, DeviceCallback callback) {
        executor.execute(() -> callback.onReply(exchange(json, ip, callback)));
    }

    public String exchange(String json, String ip, DeviceCallback callback) {
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            String host = ip == null || ip.isEmpty() ? ApplicationHolder.broadcastAddress : ip;
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(host), port));
            long deadline = System.currentTimeMillis() + timeoutMillis;
            byte[] buf = new byte[8192];
            while (true) {
                int left = (int) (deadline - System.currentTimeMillis());
                if (left <= 0) {
                    return null;
                }
                socket.setSoTimeout(left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (callback.matches(g_2.gson.fromJson(reply, DnkBaseResponse.class))) {
                    return reply;
                }
            }
        } catch (SocketTimeoutException e) {
            return null;
        } catch (IOException | RuntimeException e) {
            AppInfo.log("DNK send to %s failed: %s", ip, e);
            return null;
        }
    }
}
