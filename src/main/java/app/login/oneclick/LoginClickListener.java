/*
 * Handles taps on the custom one-click login page and picks the action from the position fixed at
 * construction.
 */
package app.login.oneclick;

import android.view.View;

import com.oblatix.app.moudle.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int position;
    public final OneClickViewDelegate owner;

    public LoginClickListener(OneClickViewDelegate delegate, int position) {
        this.position = position;
        this.owner = delegate;
    }

    // 0: close, 1: verification-code login, 2: password login, other: WeChat login
    @Override
    public final void onClick(View view) {
        // Every branch first quits the auth page and then acts on the login page only if one was
        // supplied. The page is cast to LoginActivity, so any other LoginPageView implementation
        // would throw ClassCastException here.
        OneClickViewDelegate delegate;
        LoginAuthState.LoginPageView page;
        switch (position) {
            case 0:
                delegate = owner;
                delegate.authState.authHelper.quitLoginPage();
                page = delegate.authState.loginListener;
                if (page != null) ((LoginActivity) page).finish();
                break;
            case 1:
                delegate = owner;
                delegate.authState.authHelper.quitLoginPage();
                page = delegate.authState.loginListener;
                if (page != null) ((LoginActivity) page).showVerificationLogin();
                break;
            case 2:
                delegate = owner;
                delegate.authState.authHelper.quitLoginPage();
                page = delegate.authState.loginListener;
                if (page != null) ((LoginActivity) page).showPasswordLogin();
                break;
            // Any position other than 0, 1 or 2 lands here, including the 3 that
            // OneClickViewDelegate passes. It switches to verification-code login first and then
            // starts the WeChat login.
            default:
                delegate = owner;
                delegate.authState.authHelper.quitLoginPage();
                page = delegate.authState.loginListener;
                if (page != null) {
                    ((LoginActivity) page).showVerificationLogin();
                    ((LoginActivity) delegate.authState.loginListener).loginWithWechat();
                }
                break;
        }
    }
}
