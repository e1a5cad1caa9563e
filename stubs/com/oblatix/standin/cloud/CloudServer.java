// Stand-in for the smart-home cloud HTTP API (app.api.HomeApiService): keeps accounts, codes, homes, rooms, members, devices, scenes and messages in memory.
package com.oblatix.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Answers every path of HomeApiService as {retcode, msg, data}: retcode 0 is success, 401 an
 * unknown token, 1 a refused request with its message. Sent SMS codes are printed and can be read
 * back at GET /standin/sms?mobile=...; a one-click token signs in the number set as carrierMobile.
 * A change of device state is published to the home's members on user/ID/state of the broker
 * named by -Dstandin.mqtt=tcp://127.0.0.1:1883.
 * Start: java com.oblatix.standin.cloud.CloudServer PORT (seeds 13800000000 / 123456 with a home).
 */
public class CloudServer {

    public final Gson gson = new Gson();
    public final HttpServer http;
    public final String baseUrl;

    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    /** Spaces by id: a home has parentSpaceId 0, a room its home's id. */
    public final Map<Long, JsonObject> spaces = new LinkedHashMap<>();
    /** Members of each home. */
    public final Map<Long, List<Long>> members = new HashMap<>();
    public final Map<Long, JsonObject> devices = new LinkedHashMap<>();
    public final Map<Long, JsonObject> strategies = new LinkedHashMap<>();
    public final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    public final Map<Long, byte[]> files = new HashMap<>();
    /**
     * The product catalog: DeviceModel objects, each with its category's tagId and tagName and
     * the name of the group ("group") the category is listed under.
     */
    public final List<JsonObject> catalog = new ArrayList<>();
    /** StartImgConfig and SceneIconConfig objects the app's start and scene screens fetch. */
    public final List<JsonObject> startImages = new ArrayList<>();
    public final List<JsonObject> sceneIcons = new ArrayList<>();
    /** The newest app version the cloud publishes (appVersion, appVersionName, apkUrl, appMsg, updateType); null: none. */
    public JsonObject newestVersion;
    /** The number a one-click sign-in token stands for (the carrier knows the phone's number). */
    public String carrierMobile = "13800000000";
    /** The MQTT broker device-state messages go to (the local mosquitto); null sends none. */
    public String mqttBroker = System.getProperty("standin.mqtt");
    private MqttClient mqtt;
    private long nextId = 1000;
    private final Random random = new Random();

    public CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
    }

    public CloudServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        try {
            if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
        } catch (MqttException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.seed("13800000000", md5("123456"));
        server.start();
        System.out.println("cloud stand-in on " + server.baseUrl);
    }

    /** A first account with one home of two rooms. */
    public synchronized long seed(String mobile, String md5Password) {
        JsonObject user = newUser(mobile);
        user.addProperty("md5Password", md5Password);
        long home = addSpace(user.get("id").getAsLong(), "我的家", 0L);
        addSpace(user.get("id").getAsLong(), "客厅", home);
        addSpace(user.get("id").getAsLong(), "卧室", home);
        return user.get("id").getAsLong();
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = route(ex);
        } catch (Refused r) {
            reply = result(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            reply = result(1, "服务器错误: " + e, null);
        }
        if (reply instanceof byte[]) {
            send(ex, (byte[]) reply, "application/octet-stream");
        } else if (reply instanceof String) {
            send(ex, ((String) reply).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        } else {
            send(ex, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refused refuse(String msg) {
        return new Refused(1, msg);
    }

    private JsonObject result(int retcode, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", retcode);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private Object ok(Object data) {
        return result(0, "success", data);
    }

    private synchronized Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonElement body = raw.length == 0 || (type != null && type.startsWith("multipart"))
                ? new JsonObject() : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();

        // paths open without a token
        switch (path) {
            case "user/login":
                return ok(login(b));
            case "user/sendCode":
                return ok(sendCode(str(b, "mobile"), str(b, "messageCode")));
            case "user/resetPassword":
                checkCode(str(b, "mobile"), str(b, "code"));
                userByMobile(str(b, "mobile"), true).addProperty("md5Password", str(b, "newPassword"));
                return ok(null);
            case "standin/sms":
                return ok(codes.get(q.get("mobile")));
            case "config/startImg":
                return ok(startImages);
            case "config/sceneIcon":
                return ok(sceneIcons);
            case "app/version":
                return ok(newestVersion);
            case "app/userAgreement.html":
                return "<html><body><h3>用户协议</h3></body></html>";
            case "app/privacyAgreement.html":
                return "<html><body><h3>隐私政策</h3></body></html>";
            default:
                if (path.startsWith("file/") && !path.equals("file/upload")) {
                    byte[] file = files.get(Long.parseLong(path.substring(5)));
                    if (file == null) throw refuse("文件不存在");
                    return file;
                }
        }

        Long uid = tokens.get(ex.getRequestHeaders().getFirst("token"));
        if (uid == null || !users.containsKey(uid)) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        JsonObject me = users.get(uid);
        switch (path) {
            // user
            case "user/info":
                return ok(me);
            case "user/update":
                if (b.has("relaname")) me.add("relaname", b.get("relaname"));
                if (b.has("avatar")) me.add("avatar", b.get("avatar"));
                return ok(null);
            case "user/logout":
                tokens.values().removeIf(uid::equals);
                return ok(null);
            case "user/cancel":
                tokens.values().removeIf(uid::equals);
                users.remove(uid);
                members.values().forEach(l -> l.remove(uid));
                return ok(null);
            case "user/bindMobile": {
                String mobile = str(b, "newMobile");
                checkCode(mobile, str(b, "code"));
                if (userByMobile(mobile, false) != null) throw refuse("该手机号已注册");
                me.addProperty("mobile", mobile);
                me.addProperty("account", mobile);
                return ok(null);
            }
            case "file/upload": {
                // the file's key: the app shows it from bucketUrl + "/" + key
                long id = ++nextId;
                files.put(id, filePart(raw));
                return ok(String.valueOf(id));
            }
            // homes and rooms
            case "space/list":
                return ok(spaceList(uid, lng(q.get("spaceId"))));
            case "space/homes": {
                JsonArray homes = new JsonArray();
                for (JsonObject home : spaceList(uid, 0)) homes.add(withMembers(home));
                return ok(homes);
            }
            case "space/detail":
                return ok(withMembers(home(uid, lng(q.get("spaceId")))));
            case "space/add": {
                long parent = b.has("parentSpaceId") && !b.get("parentSpaceId").isJsonNull() ? b.get("parentSpaceId").getAsLong() : 0;
                if (parent != 0) home(uid, parent);
                return ok(addSpace(uid, str(b, "spaceName"), parent));
            }
            case "space/delete": {
                JsonObject s = space(uid, b.get("spaceId").getAsLong());
                if (!s.get("isCanDelete").getAsBoolean()) throw refuse("该空间不能删除");
                long id = s.get("spaceId").getAsLong();
                spaces.values().removeIf(o -> o.get("spaceId").getAsLong() == id || o.get("parentSpaceId").getAsLong() == id);
                devices.values().removeIf(d -> !spaces.containsKey(d.get("spaceId").getAsLong()));
                members.remove(id);
                return ok(null);
            }
            case "space/sort":
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject s = space(uid, p.get("spaceId").getAsLong());
                    s.add("orderShow", p.get("orderShow"));
                    if (p.has("spaceName")) s.add("spaceName", p.get("spaceName"));
                }
                return ok(null);
            case "space/addUser": {
                long home = home(uid, lng(q.get("spaceId"))).get("spaceId").getAsLong();
                JsonObject user = userByMobile(q.get("mobile"), true);
                List<Long> list = members.get(home);
                if (list.contains(user.get("id").getAsLong())) throw refuse("该用户已是家庭成员");
                list.add(user.get("id").getAsLong());
                return ok(null);
            }
            case "space/removeUser": {
                long home = home(uid, lng(q.get("spaceId"))).get("spaceId").getAsLong();
                members.get(home).remove(Long.valueOf(lng(q.get("userId"))));
                return ok(null);
            }
            case "space/defence": {
                JsonObject status = new JsonObject();
                JsonArray armed = new JsonArray();
                for (JsonObject d : devicesOf(uid, lng(q.get("spaceId"))))
                    if ("1".equals(str(d, "bufangStatus"))) armed.add(d.get("id"));
                status.add("deviceIds", armed);
                status.addProperty("bufangStatus", armed.size() > 0 ? "1" : "0");
                return ok(status);
            }
            // devices
            case "device/list":
                return ok(devicesOf(uid, lng(q.get("spaceId"))));
            case "device/defenceList": {
                List<JsonObject> list = devicesOf(uid, lng(q.get("spaceId")));
                list.removeIf(d -> !ARMABLE.contains(str(d, "panType")));
                return ok(list);
            }
            case "device/summary": {
                List<JsonObject> list = devicesOf(uid, lng(q.get("spaceId")));
                long on = list.stream().filter(d -> d.get("status").getAsInt() == 3).count();
                return ok(list.size() + "个设备，" + on + "个在线");
            }
            case "device/defence":
                for (JsonElement id : b.getAsJsonArray("deviceIds")) {
                    JsonObject d = device(uid, id.getAsLong());
                    d.add("bufangStatus", b.get("bufangStatus"));
                    publishState(d);
                }
                return ok(null);
            case "device/detail":
                return ok(detail(device(uid, lng(q.get("deviceId")))));
            case "device/control":
                for (JsonElement e : b.getAsJsonArray("controlBeanList")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject d = device(uid, c.get("entityId").getAsLong());
                    for (JsonElement a : c.getAsJsonArray("attributesEntities")) setAttr(d, a.getAsJsonObject());
                    publishState(d);
                }
                return ok(null);
            case "device/update": {
                JsonObject d = device(uid, b.get("deviceId").getAsLong());
                if (b.has("deviceName")) d.add("deviceName", b.get("deviceName"));
                if (b.has("spaceId")) {
                    JsonObject s = space(uid, b.get("spaceId").getAsLong());
                    d.add("spaceId", s.get("spaceId"));
                    d.add("spaceName", s.get("spaceName"));
                }
                return ok(null);
            }
            case "device/delete":
                for (JsonElement id : body.getAsJsonArray()) devices.remove(device(uid, id.getAsLong()).get("id").getAsLong());
                return ok(null);
            case "device/add":
                return ok(addDevice(uid, b));
            case "device/queryByCode":
                return ok(byCode(str(b, "entityCode")));
            case "device/gatewayDevices": {
                // the gateway's sub-devices of typeCode that joined since createTime (seconds, as the app sends it)
                JsonArray list = new JsonArray();
                long gateway = b.get("gatewayId").getAsLong(), since = b.has("createTime") ? b.get("createTime").getAsLong() * 1000 : 0;
                for (JsonObject d : devices.values())
                    if (d.has("parentId") && d.get("parentId").getAsLong() == gateway && millis(str(d, "createTime")) >= since
                            && (str(b, "typeCode").isEmpty() || str(b, "typeCode").equals(str(d, "typeCode")))) list.add(d);
                return ok(list);
            }
            case "device/gateways": {
                List<JsonObject> list = devicesOf(uid, lng(q.get("spaceId")));
                list.removeIf(d -> !str(d, "panType").equals("gateway"));
                return ok(list);
            }
            case "device/categories":
                return ok(categories(catalog));
            case "device/tags": {
                Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
                for (JsonObject m : catalog) groups.computeIfAbsent(str(m, "group"), k -> new ArrayList<>()).add(m);
                JsonArray tags = new JsonArray();
                groups.forEach((name, models) -> {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("tagName", name);
                    tag.add("devices", gson.toJsonTree(categories(models)));
                    tags.add(tag);
                });
                return ok(tags);
            }

            // scenes
            case "strategy/list": {
                JsonArray list = new JsonArray();
                long home = b.get("spaceId").getAsLong();
                strategies.values().stream()
                        .filter(s -> s.getAsJsonObject("iotStrategy").get("spaceId").getAsLong() == home)
                        .filter(s -> !b.has("isCommonly") || str(b, "isCommonly").equals(str(s.getAsJsonObject("iotStrategy"), "isCommonly")))
                        .map(s -> s.getAsJsonObject("iotStrategy"))
                        .sorted((x, y) -> Long.compare(lng(str(x, "sortNo")), lng(str(y, "sortNo"))))
                        .forEach(list::add);
                return ok(list);
            }
            case "strategy/detail":
                return ok(strategy(uid, b.get("strategyId").getAsLong()));
            case "strategy/add": {
                long id = ++nextId;
                JsonObject s = b.getAsJsonObject("iotStrategy");
                home(uid, s.get("spaceId").getAsLong());
                s.addProperty("strategyId", id);
                if (!s.has("isEnable")) s.addProperty("isEnable", 1);
                s.addProperty("sortNo", String.valueOf(strategies.size() + 1));
                strategies.put(id, b);
                return ok(id);
            }
            case "strategy/update": {
                long id = b.getAsJsonObject("iotStrategy").get("strategyId").getAsLong();
                strategy(uid, id);
                strategies.put(id, b);
                return ok(null);
            }
            case "strategy/delete":
                strategies.remove(strategy(uid, b.get("strategyId").getAsLong()).getAsJsonObject("iotStrategy").get("strategyId").getAsLong());
                return ok(null);
            case "strategy/commonly":
                strategy(uid, b.get("strategyId").getAsLong()).getAsJsonObject("iotStrategy").add("isCommonly", b.get("isCommonly"));
                return ok(null);
            case "strategy/checkCommonly": {
                long home = b.get("spaceId").getAsLong();
                long commonly = strategies.values().stream().map(s -> s.getAsJsonObject("iotStrategy"))
                        .filter(s -> s.get("spaceId").getAsLong() == home && "1".equals(str(s, "isCommonly"))).count();
                JsonObject v = new JsonObject();
                v.addProperty("flag", commonly < 8);
                return ok(v);
            }
            case "strategy/sort":
                for (JsonElement e : b.getAsJsonArray("strategySortList")) {
                    JsonObject p = e.getAsJsonObject();
                    strategy(uid, p.get("strategyId").getAsLong()).getAsJsonObject("iotStrategy").addProperty("sortNo", p.get("sort").getAsString());
                }
                return ok(null);
            case "strategy/enable":
                strategy(uid, b.get("strategyId").getAsLong()).getAsJsonObject("iotStrategy").add("isEnable", b.get("isEnable"));
                return ok(null);
            case "strategy/trigger":
                return ok(trigger(uid, strategy(uid, b.get("strategyId").getAsLong())));
            // messages
            case "message/list":
            case "message/unread": {
                JsonArray list = new JsonArray();
                for (JsonObject m : messages.values())
                    if (m.get("userId").getAsLong() == uid && matches(m, b, path.equals("message/unread"))
                            && (path.equals("message/list") || m.get("isRead").getAsInt() == 0)) list.add(m);
                if (path.equals("message/unread")) return ok(list.size());
                int size = b.has("pageSize") ? b.get("pageSize").getAsInt() : list.size(), from = b.has("pageNo") ? (b.get("pageNo").getAsInt() - 1) * size : 0;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + size, list.size()); i++) page.add(list.get(i));
                return ok(page);
            }
            case "message/read":
            case "message/delete":
                for (JsonElement id : b.getAsJsonArray("ids")) {
                    JsonObject m = messages.get(id.getAsLong());
                    if (m == null || m.get("userId").getAsLong() != uid) continue;
                    if (path.equals("message/read")) m.addProperty("isRead", 1);
                    else messages.remove(id.getAsLong());
                }
                return ok(null);
            default:
                throw new Refused(404, "no such path: " + path);
        }
    }

    // ---- sign-in

    private Object login(JsonObject b) {
        int type = b.has("loginType") ? b.get("loginType").getAsInt() : 0;
        String mobile = str(b, "mobile");
        JsonObject user;
        if (type == 2) {
            user = userByMobile(mobile, false);
            if (user == null || !str(b, "password").equals(str(user, "md5Password"))) throw refuse("账号或密码错误");
        } else if (type == 1) {
            checkCode(mobile, str(b, "code"));
            user = userByMobile(mobile, false);
            if (user == null) user = newUser(mobile);
        } else if (type == 3 && !str(b, "token").isEmpty()) {
            user = userByMobile(carrierMobile, false);
            if (user == null) user = newUser(carrierMobile);
        } else {
            throw refuse("不支持的登录方式");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // an earlier session of the account hears that it signed in elsewhere
        if (tokens.containsValue(user.get("id").getAsLong())) publish("user/" + user.get("id").getAsLong() + "/login", "login", new JsonObject());
        tokens.put(token, user.get("id").getAsLong());
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("token", token);
        tokenInfo.addProperty("expire", 7 * 24 * 3600);
        tokenInfo.addProperty("timeUnit", "SECONDS");
        JsonObject r = new JsonObject();
        r.add("member", user);
        r.add("token", tokenInfo);
        return r;
    }

    private Object sendCode(String mobile, String messageCode) {
        if (!mobile.matches("1\\d{10}")) throw refuse("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("cloud stand-in: SMS " + messageCode + " to " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw refuse("验证码错误");
        codes.remove(mobile);
    }

    private JsonObject newUser(String mobile) {
        long id = ++nextId;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("account", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("relaname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("md5Password", "");
        u.addProperty("bucketUrl", baseUrl + "file");
        u.addProperty("createtime", now());
        u.addProperty("mqttServerUri", "127.0.0.1");
        u.addProperty("mqttPort", mqttBroker == null ? "1883" : mqttBroker.replaceFirst(".*:", ""));
        u.addProperty("mqttUserName", mobile);
        u.addProperty("userMqttPwd", UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("mqttClientId", "app_" + id);
        JsonArray topics = new JsonArray();
        topics.add("user/" + id + "/#");
        u.add("mqttSubTopics", topics);
        JsonArray qos = new JsonArray();
        qos.add("1");
        u.add("mqttQos", qos);
        users.put(id, u);
        return u;
    }

    private JsonObject userByMobile(String mobile, boolean required) {
        for (JsonObject u : users.values()) if (mobile.equals(str(u, "mobile"))) return u;
        if (required) throw refuse("该手机号未注册");
        return null;
    }

    // ---- homes and rooms

    private long addSpace(long uid, String name, long parent) {
        if (name.trim().isEmpty()) throw refuse("名称不能为空");
        long id = ++nextId;
        JsonObject s = new JsonObject();
        s.addProperty("spaceId", id);
        s.addProperty("spaceName", name);
        s.addProperty("parentSpaceId", parent);
        s.addProperty("ownerId", uid);
        s.addProperty("isDefault", parent == 0 && spaceList(uid, 0).isEmpty());
        s.addProperty("isCanDelete", true);
        s.addProperty("orderShow", parent == 0 ? 0 : spaceList(uid, parent).size());
        s.addProperty("create_time", now());
        spaces.put(id, s);
        if (parent == 0) {
            members.put(id, new ArrayList<>(List.of(uid)));
            users.get(uid).addProperty("defaultHome", String.valueOf(id));
        }
        return id;
    }

    private List<JsonObject> spaceList(long uid, long parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : spaces.values()) {
            if (s.get("parentSpaceId").getAsLong() != parent) continue;
            long home = parent == 0 ? s.get("spaceId").getAsLong() : parent;
            if (!members.getOrDefault(home, List.of()).contains(uid)) continue;
            long id = s.get("spaceId").getAsLong();
            s.addProperty("deviceCount", devicesOf(uid, id).size());
            list.add(s);
        }
        list.sort((x, y) -> Integer.compare(x.get("orderShow").getAsInt(), y.get("orderShow").getAsInt()));
        return list;
    }

    private JsonObject space(long uid, long id) {
        JsonObject s = spaces.get(id);
        if (s == null) throw refuse("空间不存在");
        if (!members.getOrDefault(homeOf(id), List.of()).contains(uid)) throw refuse("无权访问该家庭");
        return s;
    }

    /** The home a space belongs to: itself for a home, its parent for a room. */
    private long homeOf(long spaceId) {
        long parent = spaces.get(spaceId).get("parentSpaceId").getAsLong();
        return parent == 0 ? spaceId : parent;
    }

    private JsonObject home(long uid, long id) {
        JsonObject s = space(uid, id);
        if (s.get("parentSpaceId").getAsLong() != 0) throw refuse("不是家庭");
        return s;
    }

    private JsonObject withMembers(JsonObject home) {
        JsonObject h = home.deepCopy();
        JsonArray list = new JsonArray();
        for (Long id : members.get(home.get("spaceId").getAsLong())) {
            if (!users.containsKey(id)) continue;
            // userType "0": the home's manager (its creator), "1": a member
            JsonObject u = users.get(id).deepCopy();
            u.addProperty("userType", id == home.get("ownerId").getAsLong() ? "0" : "1");
            list.add(u);
        }
        h.add("userDtoList", list);
        return h;
    }

    // ---- devices

    /** The devices of a home (with its rooms) or of one room. */
    private List<JsonObject> devicesOf(long uid, long spaceId) {
        List<JsonObject> list = new ArrayList<>();
        if (spaceId == 0) return list;
        space(uid, spaceId);
        for (JsonObject d : devices.values()) {
            long s = d.get("spaceId").getAsLong();
            if (s == spaceId || spaces.containsKey(s) && spaces.get(s).get("parentSpaceId").getAsLong() == spaceId) list.add(d);
        }
        return list;
    }

    private JsonObject device(long uid, long id) {
        JsonObject d = devices.get(id);
        if (d == null) throw refuse("设备不存在");
        space(uid, d.get("spaceId").getAsLong());
        return d;
    }

    /**
     * A gateway reports a sub-device that joined it: it is added to the gateway's room under the
     * home's owner, with the gateway as parentId. Null when the gateway is not bound.
     */
    public synchronized JsonObject subDeviceJoined(String gatewayCode, String code, String typeCode) {
        JsonObject gw = byCode(gatewayCode);
        if (gw == null) return null;
        JsonObject s = spaces.get(gw.get("spaceId").getAsLong());
        JsonObject b = new JsonObject();
        b.addProperty("entityCode", code);
        b.addProperty("entityName", code);
        b.addProperty("typeCode", typeCode);
        b.add("spaceId", s.get("spaceId"));
        JsonObject d = devices.get((Long) addDevice(spaces.get(homeOf(s.get("spaceId").getAsLong())).get("ownerId").getAsLong(), b));
        d.add("parentId", gw.get("id"));
        if (gw.has("brand")) d.add("brand", gw.get("brand"));
        return d;
    }

    /** The device bound under this code; null: none. */
    private JsonObject byCode(String code) {
        return devices.values().stream().filter(d -> str(d, "deviceCode").equals(code)).findFirst().orElse(null);
    }

    private Object addDevice(long uid, JsonObject b) {
        String code = str(b, "entityCode");
        if (byCode(code) != null) throw refuse("设备已被绑定");
        JsonObject s = space(uid, b.get("spaceId").getAsLong());
        long id = ++nextId;
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("deviceId", id);
        d.addProperty("deviceCode", code);
        d.addProperty("deviceName", str(b, "entityName"));
        d.addProperty("typeCode", str(b, "typeCode"));
        // the catalog's pan type of the type code (a gateway's is "gateway")
        catalog.stream().filter(m -> str(m, "entityTypeCode").equals(str(b, "typeCode"))).findFirst()
                .ifPresent(m -> d.add("panType", m.get("entityPanTypeCode")));
        d.add("spaceId", s.get("spaceId"));
        d.add("spaceName", s.get("spaceName"));
        d.addProperty("status", 3);
        d.addProperty("bufangStatus", "0");
        d.addProperty("createTime", now());
        d.addProperty("statTopic", "device/" + code + "/stat");
        d.addProperty("comdTopic", "device/" + code + "/comd");
        if (b.has("brandId") && !b.get("brandId").isJsonNull()) {
            JsonObject brand = new JsonObject();
            brand.add("id", b.get("brandId"));
            brand.add("brandCode", b.get("brandCode"));
            brand.add("brandName", b.get("brandName"));
            d.add("brand", brand);
        }
        d.add("attributesEntities", new JsonArray());
        devices.put(id, d);
        return id;
    }

    /** Catalog models grouped into Category objects by tagId. */
    private List<JsonObject> categories(List<JsonObject> models) {
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject m : models) {
            JsonObject c = categories.computeIfAbsent(str(m, "tagId"), k -> {
                JsonObject o = new JsonObject();
                o.add("tagId", m.get("tagId"));
                o.add("tagName", m.get("tagName"));
                o.addProperty("sortNo", String.valueOf(categories.size() + 1));
                o.add("devices", new JsonArray());
                return o;
            });
            c.getAsJsonArray("devices").add(m);
        }
        return new ArrayList<>(categories.values());
    }

    private JsonObject detail(JsonObject d) {
        JsonObject r = new JsonObject();
        r.add("entityId", d.get("id"));
        r.add("entityCode", d.get("deviceCode"));
        r.add("entityName", d.get("deviceName"));
        r.add("typeCode", d.get("typeCode"));
        r.add("panType", d.get("panType"));
        r.add("sourcePlatForm", d.get("sourcePlatform"));
        r.add("spaceId", d.get("spaceId"));
        r.add("spaceName", d.get("spaceName"));
        r.add("status", d.get("status"));
        r.add("statTopic", d.get("statTopic"));
        r.add("comdTopic", d.get("comdTopic"));
        r.add("createTime", d.get("createTime"));
        r.add("attributes", d.get("attributesEntities"));
        return r;
    }

    private void setAttr(JsonObject d, JsonObject attr) {
        JsonArray attrs = d.getAsJsonArray("attributesEntities");
        for (JsonElement e : attrs) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "attributeCode").equals(str(attr, "attributeCode"))) {
                a.add("value", attr.get("value"));
                a.addProperty("updateTime", now());
                return;
            }
        }
        JsonObject a = attr.deepCopy();
        a.add("entityId", d.get("id"));
        a.addProperty("specs", specs(str(d, "panType"), str(a, "attributeCode")));
        a.addProperty("updateTime", now());
        attrs.add(a);
    }

    /** The pan types of the devices that can be armed (the security sensors). */
    static final List<String> ARMABLE = List.of("motion", "natgas", "magnet", "smoke", "ht_sensor", "wleak");

    /** An attribute's specs as the device type gives them: its own (TYPE_SPECS), else its code's (SPECS). */
    public static String specs(String panType, String code) {
        return TYPE_SPECS.getOrDefault(panType, Map.of()).getOrDefault(code, SPECS.get(code));
    }

    /** A curtain's state: opening, closing or stopped. */
    static final String CURTAIN_STATE = "{\"open\":\"打开\",\"close\":\"关闭\",\"stop\":\"暂停\"}";

    /** The specs of the types whose values differ from SPECS': a curtain's state and its motor's direction. */
    static final Map<String, Map<String, String>> TYPE_SPECS = Map.of(
            "curtain", Map.of("state", CURTAIN_STATE),
            "curtain_motor", Map.of("state", CURTAIN_STATE, "turn", "{\"0\":\"正转\",\"1\":\"反转\"}"));

    /** Each attribute code's specs as the app reads them: a switch's values with their labels, a sensor's min, max and unitName. */
    public static final Map<String, String> SPECS = Map.ofEntries(
            Map.entry("state", "{\"on\":\"开\",\"off\":\"关\"}"), Map.entry("state_ch0", "{\"on\":\"开\",\"off\":\"关\"}"),
            Map.entry("alarm", "{\"0\":\"正常\",\"1\":\"报警\"}"), Map.entry("infra_red", "{\"0\":\"无人\",\"1\":\"有人\"}"),
            Map.entry("click", "{\"1\":\"单击\",\"2\":\"双击\"}"),
            Map.entry("wk_model_control", "{\"hot\":\"制热\",\"cold\":\"制冷\"}"), Map.entry("xf_wind_control", "{\"high\":\"高速\",\"low\":\"低速\"}"),
            Map.entry("wk_temperature", "{\"min\":\"16\",\"max\":\"30\"}"), Map.entry("dn_temperature", "{\"min\":\"5\",\"max\":\"35\"}"),
            Map.entry("temperature", "{\"min\":\"-20\",\"max\":\"60\",\"unitName\":\"℃\"}"),
            Map.entry("humity", "{\"min\":\"0\",\"max\":\"100\",\"unitName\":\"%\"}"));

    /** Tells the members of the device's home that its state changed. */
    private void publishState(JsonObject d) {
        long home = homeOf(d.get("spaceId").getAsLong());
        JsonObject payload = new JsonObject();
        payload.addProperty("spaceId", home);
        payload.addProperty("lastFlag", "1");
        JsonArray ids = new JsonArray();
        ids.add(d.get("id").getAsString());
        payload.add("deviceIds", ids);
        for (Long uid : members.getOrDefault(home, List.of())) publish("user/" + uid + "/state", "state", payload);
    }

    /** Sends an MQTTMsg (header with the action, payload) to the broker. */
    private void publish(String topic, String action, JsonObject payload) {
        if (mqttBroker == null) return;
        JsonObject header = new JsonObject();
        header.addProperty("sid", UUID.randomUUID().toString());
        header.addProperty("sourceService", "cloud");
        header.addProperty("active", action);
        header.addProperty("version", "1.0");
        header.addProperty("timestamp", System.currentTimeMillis());
        JsonObject msg = new JsonObject();
        msg.add("header", header);
        msg.add("payload", payload);
        try {
            if (mqtt == null) {
                mqtt = new MqttClient(mqttBroker, "cloud-standin-" + http.getAddress().getPort(), new MemoryPersistence());
            }
            if (!mqtt.isConnected()) mqtt.connect();
            mqtt.publish(topic, msg.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.out.println("cloud stand-in: MQTT publish failed: " + e);
        }
    }

    // ---- scenes and messages

    private JsonObject strategy(long uid, long id) {
        JsonObject s = strategies.get(id);
        if (s == null) throw refuse("场景不存在");
        space(uid, s.getAsJsonObject("iotStrategy").get("spaceId").getAsLong());
        return s;
    }

    /** Runs a scene's actions on its devices and leaves a message for the user. */
    private Object trigger(long uid, JsonObject s) {
        JsonObject head = s.getAsJsonObject("iotStrategy");
        if (head.has("isEnable") && head.get("isEnable").getAsLong() == 0) throw refuse("场景已停用");
        JsonArray actions = s.has("iotStrategyActions") && s.get("iotStrategyActions").isJsonArray() ? s.getAsJsonArray("iotStrategyActions") : new JsonArray();
        for (JsonElement e : actions) {
            JsonObject action = e.getAsJsonObject();
            JsonObject d = devices.get(action.get("entityId").getAsLong());
            if (d == null || !action.has("attrs") || !action.get("attrs").isJsonArray()) continue;
            for (JsonElement a : action.getAsJsonArray("attrs")) {
                JsonObject attr = new JsonObject();
                attr.add("attributeCode", a.getAsJsonObject().get("attrCode"));
                attr.add("value", a.getAsJsonObject().get("attrValue"));
                setAttr(d, attr);
            }
            publishState(d);
        }
        long id = ++nextId;
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("userId", uid);
        m.add("homeId", head.get("spaceId"));
        m.addProperty("type", 1);
        m.addProperty("title", "场景执行");
        m.addProperty("content", "场景“" + str(head, "name") + "”已执行");
        m.addProperty("isRead", 0);
        m.addProperty("createTime", now());
        m.addProperty("time", System.currentTimeMillis());
        messages.put(id, m);
        return null;
    }

    /** since: only messages newer than the filter's lastTime (milliseconds). */
    private boolean matches(JsonObject m, JsonObject filter, boolean since) {
        if (filter.has("homeId") && !filter.get("homeId").isJsonNull() && filter.get("homeId").getAsLong() != m.get("homeId").getAsLong()) return false;
        if (filter.has("type") && !filter.get("type").isJsonNull() && filter.get("type").getAsInt() != m.get("type").getAsInt()) return false;
        if (since && filter.has("lastTime") && !filter.get("lastTime").isJsonNull() && m.get("time").getAsLong() <= filter.get("lastTime").getAsLong()) return false;
        return true;
    }

    // ---- helpers

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long lng(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    /** How the stand-in writes times (createTime, updateTime). */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** A now() time in milliseconds; 0 for none. */
    private static long millis(String time) {
        try {
            return time.isEmpty() ? 0 : new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The bytes of the first part of a multipart body. */
    private static byte[] filePart(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n--", start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
