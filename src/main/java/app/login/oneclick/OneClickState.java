/*
 * Holds the auth helper and token listener for one-click login, reached through the instance
 * StateHolder creates when it is first loaded.
 */
package app.login.oneclick;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class OneClickState {
    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener tokenListener;

    public static class StateHolder {
        public static OneClickState instance = new OneClickState();
    }
}
