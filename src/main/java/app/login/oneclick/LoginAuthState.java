/*
 * Pairs the phone-number auth helper with the login page view, so LoginClickListener can close the
 * auth page and then act on the page.
 */
package app.login.oneclick;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class LoginAuthState {

    public PhoneNumberAuthHelper authHelper;
    public LoginPageView loginListener;

    public LoginAuthState(PhoneNumberAuthHelper authHelper, LoginPageView listener) {
        this.authHelper = authHelper;
        this.loginListener = listener;
    }

    public interface LoginPageView {
    }
}
