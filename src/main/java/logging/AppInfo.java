/*
 * Writes log lines to Android's Log under one shared tag, at info, debug or error level.
 */
package logging;

import android.util.Log;

/** The app's logger: printf-style messages under one tag. */
public class AppInfo {
    public static final String TAG = "shome";

    /**
     * The format and the args must match, or String.format throws before anything is logged.
     */
    public static void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
