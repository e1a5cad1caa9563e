/*
 * Uncaught-exception handler that logs the throwable through AppInfo, then kills its own process
 * after a one-second pause. Only a null throwable, which is not logged, is handed to
 * defaultHandler, and only when one is set.
 */
package app.crash;

import android.os.Process;

import logging.AppInfo;

//处理应用程序的异常退出
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. If no default handler is set,
        // control falls through and the process is still killed.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
        System.gc();
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        AppInfo.logError("UncaughtException", ex);
        return true;
    }

    /**
     * Holder class: INSTANCE is created when DefaultHolder is first initialized, which gives one
     * shared handler without explicit locking.
     */
    public static class DefaultHolder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }
}
