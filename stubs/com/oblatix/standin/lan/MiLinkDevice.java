// Stand-in for a MiLink Wi-Fi gateway (a device, not rebuilt): CoAP server on 127.0.0.1 that decrypts commands, keeps its state, answers each cmd and sends observe notifications, reports a joined sub-device to the cloud stand-in; mDNS advert only inside a loopback-only namespace.
package com.oblatix.standin.lan;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatix.standin.cloud.CloudServer;
import com.pritatec.milink.thing.AesCipherConfig;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.eclipse.californium.core.server.resources.CoapExchange;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class MiLinkDevice {
    public static final String SERVICE_TYPE = "_ShiMao_mlnet._tcp.local.";
    public static final int OPTION_ALGORITHM = 56;

    public String sn = "ML00000001";
    public String mac = "a4:c1:38:00:00:01";
    public String modelId = "ML-GW-01";
    public String name = "MiLink Gateway";
    public String softVer = "1.2.0";
    public String hardware = "1.0";

    /** Device state the commands change. */
    public final JsonObject properties = new JsonObject();
    public final List<JsonObject> subDevices = new ArrayList<>();
    public String ssid;
    public String wifiKey;
    public String cloudHost;
    public Integer meshFlag;

    /** The cloud the gateway reports its joined sub-devices to; null: none. */
    public CloudServer cloud;

    /** When not 0, every command is refused with this errorcode (a device in an error state). */
    public volatile int errorCode = 0;

    public CoapServer server;
    public String host;
    public int port;
    public JmDNS jmdns;

    public final AesCipherConfig secret = new AesCipherConfig();
    public final Notifier eventmsg = new Notifier("eventmsg");
    public final Notifier discover = new Notifier("discover");

    /** Starts the CoAP server on host:port (port 0 picks a free one) and returns the port. */
    public synchronized int start(String host, int port) {
        NetworkConfig config = NetworkConfig.createStandardWithoutFile();
        server = new CoapServer(config);
        server.addEndpoint(new CoapEndpoint.Builder().setNetworkConfig(config)
                .setInetSocketAddress(new InetSocketAddress(host, port)).build());
        CoapResource service = new CoapResource("service");
        service.add(new Command("sys"), new Command("ctrl"), discover, eventmsg);
        CoapResource version = new CoapResource("1.1");
        version.add(service);
        server.add(version);
        eventmsg.last = message("statuschange", 0, "", status());
        discover.last = message("i-am", 0, "", self());
        server.start();
        this.host = host;
        this.port = server.getEndpoints().get(0).getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (jmdns != null) {
            try {
                jmdns.close();
            } catch (IOException ignore) {
            }
            jmdns = null;
        }
        if (server != null) {
            server.destroy();
            server = null;
        }
    }

    /** The TXT record of the mDNS advert (the keys DeviceInfo reads). */
    public Map<String, String> txt() {
        Map<String, String> txt = new HashMap<>();
        txt.put("SN", sn);
        txt.put("MAC", mac);
        txt.put("Model ID", modelId);
        txt.put("Soft Ver", softVer);
        txt.put("Firmware Rev", hardware);
        txt.put("Protocol", "coap");
        txt.put("CoapPort", String.valueOf(port));
        return txt;
    }

    /** Registers the mDNS advert on one address; call it only inside a loopback-only network namespace. */
    public void advertise(InetAddress address) throws IOException {
        jmdns = JmDNS.create(address, name);
        jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name, port, 0, 0, txt()));
    }

    /** Sends an event notification to the eventmsg observers. */
    public void raiseEvent(JsonObject event) {
        JsonObject data = new JsonObject();
        data.addProperty("devid", sn);
        data.add("event", event);
        eventmsg.publish(message("event", 0, "", data));
        eventmsg.flush();
    }

    /** A sub-device pairs; only while mesh is open (setmesh flag 1), when the gateway keeps it and reports it to the cloud. */
    public synchronized boolean join(String devid, String productid, String typeCode) {
        if (meshFlag == null || meshFlag != 1) {
            return false;
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("devid", devid);
        sub.addProperty("productid", productid);
        sub.addProperty("fid", sn);
        sub.addProperty("status", 1);
        subDevices.add(sub);
        if (cloud != null) {
            cloud.subDeviceJoined(sn, devid, typeCode);
        }
        return true;
    }

    public JsonObject status() {
        JsonObject data = new JsonObject();
        data.addProperty("devid", sn);
        JsonObject status = new JsonObject();
        status.addProperty("online", 1);
        data.add("status", status);
        return data;
    }

    public JsonObject self() {
        JsonObject data = new JsonObject();
        data.addProperty("devid", sn);
        data.addProperty("productid", modelId);
        data.addProperty("name", name);
        data.addProperty("mac", mac);
        data.addProperty("addr", host);
        data.addProperty("status", 1);
        return data;
    }

    public static JsonObject message(String cmd, int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("cmd", cmd);
        out.addProperty("errorcode", code);
        out.addProperty("errormsg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    /** Handles one decrypted command; returns the reply and publishes what it changed. */
    public synchronized JsonObject handle(String path, String cmd, JsonObject data) {
        if (errorCode != 0) {
            return message(cmd, errorCode, "设备拒绝", null);
        }
        switch (path + "/" + cmd) {
            case "sys/getdevinfo": {
                JsonObject info = new JsonObject();
                info.addProperty("protocol", "coap");
                info.addProperty("addr", host);
                info.addProperty("productid", modelId);
                info.addProperty("hardware", hardware);
                info.addProperty("softver", softVer);
                info.addProperty("status", 1);
                info.addProperty("mac", mac);
                return message(cmd, 0, "", info);
            }
            case "sys/reset":
                properties.entrySet().clear();
                ssid = null;
                wifiKey = null;
                cloudHost = null;
                meshFlag = null;
                return message(cmd, 0, "", null);
            case "sys/setcloud":
                cloudHost = string(data, "cloudhost");
                return message(cmd, 0, "", null);
            case "sys/setmesh":
                meshFlag = data.has("flag") ? data.get("flag").getAsInt() : null;
                return message(cmd, 0, "", null);
            case "sys/setnet":
                ssid = string(data, "ssid");
                wifiKey = string(data, "key");
                return message(cmd, 0, "", null);
            case "ctrl/read": {
                JsonObject values = new JsonObject();
                JsonArray names = data.has("properties") ? data.getAsJsonArray("properties") : null;
                for (Map.Entry<String, JsonElement> e : properties.entrySet()) {
                    if (names == null || names.size() == 0 || names.contains(new com.google.gson.JsonPrimitive(e.getKey()))) {
                        values.add(e.getKey(), e.getValue());
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("devid", sn);
                out.add("properties", values);
                return message(cmd, 0, "", out);
            }
            case "ctrl/write": {
                JsonObject changed = data.has("properties") ? data.getAsJsonObject("properties") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                    properties.add(e.getKey(), e.getValue());
                }
                JsonObject note = new JsonObject();
                note.addProperty("devid", sn);
                note.add("properties", changed);
                eventmsg.publish(message("propertychange", 0, "", note));
                return message(cmd, 0, "", null);
            }
            case "discover/who-is":
                discover.publish(message("i-am", 0, "", self()));
                return message(cmd, 0, "", null);
            case "discover/who-hav":
                for (JsonObject sub : subDevices) {
                    discover.publish(message("i-hav", 0, "", sub));
                }
                return message(cmd, 0, "", null);
            default:
                return message(cmd, 1000, "unknown cmd", null);
        }
    }

    static String string(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : null;
    }

    public String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secret.keyBytes, "AES"), new IvParameterSpec(secret.ivBytes));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Response reply(JsonObject message) {
        Response response = new Response(CoAP.ResponseCode.CONTENT);
        response.setPayload(crypt(Cipher.ENCRYPT_MODE, message.toString()));
        response.getOptions().addOption(new Option(OPTION_ALGORITHM, "aes"));
        return response;
    }

    /** 1.1/service/{sys|ctrl|discover}: POST {cmd, data}, Base64 AES when option 56 says "aes". */
    public class Command extends CoapResource {
        public Command(String name) {
            super(name);
        }

        @Override
        public void handlePOST(CoapExchange exchange) {
            String text = exchange.getRequestText();
            boolean aes = false;
            for (Option option : exchange.getRequestOptions().getOthers()) {
                aes |= option.getNumber() == OPTION_ALGORITHM && "aes".equalsIgnoreCase(option.getStringValue());
            }
            JsonObject request;
            try {
                request = new JsonParser().parse(aes ? crypt(Cipher.DECRYPT_MODE, text) : text).getAsJsonObject();
            } catch (RuntimeException e) {
                exchange.respond(CoAP.ResponseCode.BAD_REQUEST);
                return;
            }
            String cmd = request.get("cmd").getAsString();
            JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
            exchange.respond(reply(handle(getName(), cmd, data)));
            eventmsg.flush();
            discover.flush();
        }
    }

    /** An observable path: GET (Observe 0) answers the latest message, each publish notifies the observers. */
    public class Notifier extends Command {
        public volatile JsonObject last;
        public final List<JsonObject> pending = new ArrayList<>();

        public Notifier(String name) {
            super(name);
            setObservable(true);
            setObserveType(CoAP.Type.CON);
            getAttributes().setObservable();
        }

        public synchronized void publish(JsonObject message) {
            pending.add(message);
        }

        /** Sends the pending messages one by one, each after the previous notification went out. */
        public void flush() {
            while (true) {
                synchronized (this) {
                    if (pending.isEmpty()) {
                        return;
                    }
                    last = pending.remove(0);
                }
                changed();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        @Override
        public void handleGET(CoapExchange exchange) {
            exchange.respond(reply(last));
        }
    }
}
