/*
 * Holds one shared Handler bound to the main thread's Looper.
 */
package app.pushthread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    /** 主线程Handler，推送回调都在主线程执行 */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
