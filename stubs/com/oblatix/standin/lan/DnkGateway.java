// Stand-in for a DNK (Ixdavo) Zigbee gateway (a device, not rebuilt): UDP JSON responder on 127.0.0.1 that keeps its Wi-Fi, pairing, join window and joined devices, and reports a joined one to the cloud stand-in.
package com.oblatix.standin.lan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatix.standin.cloud.CloudServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class DnkGateway {
    public String udid = "DNKGW0001";
    public String mac = "00:12:4b:00:00:01";

    /** Wi-Fi the gateway was told to join (setWifi). */
    public String essid;
    public String psk;
    public int wifiEnabled;
    /** Cloud pairing (match). */
    public String gwIotName;
    public String gwIotSecret;
    public String iotUrl;
    public long iotPort;
    public int mqttRestarts;
    /** End of the join window (permitJoin on, time in seconds); 0 when closed. */
    public long permitJoinUntil;
    /** Joined sub-devices by devNo: their last control values. */
    public final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    /** The cloud the gateway reports its joined sub-devices to; null: none. */
    public CloudServer cloud;
    /** When true the gateway receives but never answers. */
    public volatile boolean silent;

    public DatagramSocket socket;
    public Thread thread;
    public String host;

    /** Listens on host:port (0 picks a free port); returns the port. */
    public int start(String host, int port) throws IOException {
        this.host = host;
        socket = new DatagramSocket(new InetSocketAddress(host, port));
        thread = new Thread(this::serve, "dnk-gateway");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    public boolean permitJoinOpen() {
        return System.currentTimeMillis() < permitJoinUntil;
    }

    /** A sub-device pairs; only while the join window is open, when the gateway keeps it and reports it to the cloud. */
    public synchronized boolean join(int devNo, String code, String typeCode) {
        if (!permitJoinOpen()) {
            return false;
        }
        devices.put(devNo, new JsonObject());
        if (cloud != null) {
            cloud.subDeviceJoined(udid, code, typeCode);
        }
        return true;
    }

    void serve() {
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                JsonObject message = new JsonParser().parse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject reply = handle(message);
                if (reply != null && !silent) {
                    byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                // a closed socket ends the loop; a malformed datagram is dropped
            }
        }
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Answers one {fromDev, toDev, data:{action, uuid, ...}} message; null when it is not for this gateway. */
    public synchronized JsonObject handle(JsonObject message) {
        JsonObject data = message.getAsJsonObject("data");
        String toDev = text(message, "toDev");
        String action = text(data, "action");
        if (!"discover".equals(action) && toDev != null && !toDev.isEmpty() && !toDev.equals(udid)
                && !toDev.equals("255.255.255.255")) {
            return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("uuid", text(data, "uuid"));
        boolean ok = true;
        if (action == null) {
            ok = false;
        } else switch (action) {
            case "discover":
                reply.addProperty("clientType", 1);
                reply.addProperty("localIP", host);
                reply.addProperty("localPort", socket.getLocalPort());
                reply.addProperty("localMac", mac);
                reply.addProperty("udid", udid);
                reply.addProperty("master", 1);
                reply.addProperty("gwIotName", gwIotName);
                break;
            case "match":
                ok = udid.equals(text(data, "udid"));
                if (ok) {
                    gwIotName = text(data, "gwIotName");
                    gwIotSecret = text(data, "gwIotSecret");
                    iotUrl = text(data, "iotUrl");
                    iotPort = data.has("iotPort") ? data.get("iotPort").getAsLong() : 0;
                }
                break;
            case "permitJoin":
                if ("on".equals(text(data, "cmd"))) {
                    long seconds = data.has("time") && !data.get("time").isJsonNull() ? data.get("time").getAsLong() : 60;
                    permitJoinUntil = System.currentTimeMillis() + seconds * 1000;
                } else if ("off".equals(text(data, "cmd"))) {
                    permitJoinUntil = 0;
                } else {
                    ok = false;
                }
                break;
            case "setWifi":
                essid = text(data, "essid");
                psk = text(data, "psk");
                wifiEnabled = data.has("en") ? data.get("en").getAsInt() : 1;
                ok = essid != null && !essid.isEmpty();
                break;
            case "restartMqtt":
                ok = gwIotName != null;
                if (ok) {
                    mqttRestarts++;
                }
                break;
            case "ctrlDev": {
                JsonObject device = devices.get(data.has("devNo") ? data.get("devNo").getAsInt() : -1);
                ok = device != null;
                if (ok) {
                    device.addProperty(text(data, "cmd"), data.has("value") && !data.get("value").isJsonNull()
                            ? data.get("value").getAsString() : text(data, "param"));
                }
                break;
            }
            default:
                ok = false;
        }
        reply.addProperty("errno", ok ? 0 : 1);
        reply.addProperty("result", ok ? "ok" : "no");
        return reply;
    }
}
