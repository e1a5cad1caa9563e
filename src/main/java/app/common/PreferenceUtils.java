/*
 * Reads and writes single values in one private SharedPreferences file, fetched from
 * AppContext.context on every call. Each getter returns the caller's default when the key is
 * missing.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static SharedPreferences getPrefs() {
        return AppContext.context.getSharedPreferences("smiot", Context.MODE_PRIVATE);
    }

    /**
     * A key stored with a different type throws ClassCastException instead of returning the
     * default.
     */
    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        // apply updates the in-memory values at once, so a following get sees the new value. The
        // disk write happens in the background and reports no failure.
        editor.apply();
    }


    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }


    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }
}
