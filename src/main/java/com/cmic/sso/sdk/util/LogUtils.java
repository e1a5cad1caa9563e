/*
 * Holds a process-wide debug switch that is false when the class loads and changes only through
 * setDebugEnabled or direct writes to the public field; no logging method here reads it.
 */
package com.cmic.sso.sdk.util;

public class LogUtils {

	public static boolean debugEnabled;

	static {
		new LogUtils();
		debugEnabled = false;
	}

	public static void setDebugEnabled(boolean isEnable){
		debugEnabled = isEnable;
	}

	// no-op
	public static final void logVerbose(String TAG, String s) {
	}

	// no-op
	public static final void logDebug(String TAG, String s) {
	}

	// no-op
	public static final void logWarn(String TAG, String s) {
	}

	// no-op
	public static final void logError(String TAG, String s) {
	}

}
