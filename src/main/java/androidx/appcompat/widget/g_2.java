package androidx.appcompat.widget;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.common.AppContext;

/** The app's shared utility: access token, event bus, toasts, colours and small helpers. */
public class g_2 {
    /** The access token sent with every cloud request; null when signed out. */
    public static String a;

    public static final Gson gson = new Gson();

    /** Registers a subscriber on the event bus once. */
    public static void H(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void L(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void G(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void I(int resId) {
        J(AppContext.context.getString(resId));
    }

    public static void J(String text) {
        Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show();
    }

    /** A notice of a title and a message; longer shows it for longer. */
    public static void C(int titleResId, int messageResId, boolean longer) {
        String text = AppContext.context.getString(titleResId) + "\n" + AppContext.context.getString(messageResId);
        Toast.makeText(AppContext.context, text, longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static int m(int colorResId) {
        return ContextCompat.getColor(AppContext.context, colorResId);
    }

    public static boolean v(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** "00".."23" */
    public static List<String> p() {
        return twoDigits(24);
    }

    /** "00".."59" */
    public static List<String> q() {
        return twoDigits(60);
    }

    public static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add((i < 10 ? "0" : "") + i);
        }
        return list;
    }

    /** This phone's device id. */
    @SuppressLint("HardwareIds")
    public static String r() {
        return Settings.Secure.getString(AppContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String D(Object obj) {
        return gson.toJson(obj);
    }
}
