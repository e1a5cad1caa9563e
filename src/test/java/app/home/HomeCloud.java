/*
 * Sets up a signed-in account for screen tests. The constructor starts a local CloudServer seeded
 * with one account and points ApiClient at it. It then signs in through HomeApi, stores the token
 * in g_2.a, and makes one space the current home. device() adds JSON devices straight into the
 * server's device map. The static helpers read an attribute, pump the main looper until a
 * condition holds, and tap a view inside a RecyclerView. Callers must call stop() when done so the
 * server shuts down.
 */
package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.standin.cloud.CloudServer;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.HomeApi;
import app.common.AppContext;
import app.util.shape.AppHelper;

/** A signed-in account on the stand-in cloud whose home gets devices of the kinds a test needs. */
public class HomeCloud {
    public final CloudServer cloud;
    public final long home;

    public HomeCloud() throws Exception {
        // The application context is set before any API call, since later app code reads
        // AppContext.context.
        AppContext.context = RuntimeEnvironment.getApplication();
        cloud = new CloudServer(0);
        // The account is seeded with the md5 of the password, and the login below sends the same
        // md5, so the two must be derived the same way.
        cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        // baseUrl is read only after start(), and later HomeApi calls go to this server.
        ApiClient.baseUrl = cloud.baseUrl;
        LoginParam param = new LoginParam();
        param.loginType = 2;
        param.mobile = "13800000000";
        param.password = CloudServer.md5("123456");
        // blockingFirst waits on this thread for the first login response; its token is stored in
        // g_2.a.
        g_2.a = HomeApi.service().login(param).blockingFirst().data.token.token;
        // Takes the first key the spaces map yields; with the single seeded account this is the
        // home the rest of the helper uses.
        home = cloud.spaces.keySet().iterator().next();
        AppHelper.setCurrentSpaceId(home);
        AppHelper.setCurrentSpaceName("我的家");
    }

    /** A device in the home; attrs are code/value pairs. */
    public JsonObject device(String name, String panType, String typeCode, String... attrs) {
        // Ids follow the current map size: the first device gets 1000, the next 1001, and so on.
        // The same id is written to id and deviceId, and also to the device code.
        long id = 1000 + cloud.devices.size();
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("deviceId", id);
        d.addProperty("deviceCode", "code" + id);
        d.addProperty("deviceName", name);
        d.addProperty("panType", panType);
        d.addProperty("typeCode", typeCode);
        d.addProperty("spaceId", home);
        d.addProperty("spaceName", "我的家");
        d.addProperty("status", 3);
        // Every device starts with bufangStatus "0", which DefenceActivityTest treats as disarmed
        // before it arms the sensors.
        d.addProperty("bufangStatus", "0");
        d.addProperty("createTime", "2026-12-17 12:00:00");
        d.addProperty("sourcePlatform", "mili");
        JsonArray list = new JsonArray();
        // attrs are read in pairs, code then value, so ("alarm", "0") makes one attribute. With no
        // attrs the device gets an empty array, and an odd count throws at attrs[i + 1].
        for (int i = 0; i < attrs.length; i += 2) {
            JsonObject a = new JsonObject();
            a.addProperty("attributeCode", attrs[i]);
            a.addProperty("attributeName", attrs[i]);
            a.addProperty("value", attrs[i + 1]);
            a.addProperty("specs", CloudServer.specs(panType, attrs[i]));
            a.addProperty("entityId", id);
            list.add(a);
        }
        d.add("attributesEntities", list);
        // The map holds the same JsonObject that is returned, so a test can read that object back
        // after the server changes the stored entry.
        cloud.devices.put(id, d);
        return d;
    }

    /**
     * Scans linearly and returns the value of the first attribute whose code matches, or null when
     * none does. It needs the attributesEntities array, which device() always adds.
     */
    public static String attr(JsonObject device, String code) {
        for (com.google.gson.JsonElement e : device.getAsJsonArray("attributesEntities")) {
            JsonObject a = e.getAsJsonObject();
            if (code.equals(a.get("attributeCode").getAsString())) return a.get("value").getAsString();
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper before each check so callbacks posted from request threads have
        // run. There are 600 tries with 25 ms sleeps, so it gives up with an AssertionError after
        // about 15 seconds plus idle time.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** A tap on the centre of view, a row or a row's child of rv, as the finger gives it to the list. */
    public static void tap(RecyclerView rv, View view) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Converts the view's own bounds into rv's coordinates, so the centre point lands on the
        // view. The view must be a descendant of rv, or Android throws IllegalArgumentException.
        rv.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point, both sent through rv, read as a tap to
        // the list's touch handling. The idle afterwards runs any click work it posted.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        cloud.stop();
    }
}
