// Stand-in for the carrier one-click sign-in SDK's reporter: switches the SDK's logging on or off.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class PnsReporter {
    private boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }

    void log(String message) {
        if (loggerEnabled) {
            Log.d("PhoneNumberAuthHelper", message);
        }
    }
}
