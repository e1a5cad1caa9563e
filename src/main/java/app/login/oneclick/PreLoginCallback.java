/*
 * Receives the result of the accelerateLoginPage request made by PreLoginListener and only writes
 * it to the debug log; the failure log leaves out the second argument.
 */
package app.login.oneclick;

import logging.AppInfo;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

public class PreLoginCallback implements PreLoginResultListener {
    public PreLoginCallback(OneClickState state) {
    }

    @Override
    public void onTokenSuccess(String json) {
        AppInfo.logDebug("pre onTokenSuccess:" + json);
    }

    @Override
    public void onTokenFailed(String json, String extra) {
        AppInfo.logDebug("pre onTokenFailed:" + json);
    }
}
