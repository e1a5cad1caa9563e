/*
 * Login screen that swaps password and verification-code fragments in one container and can open
 * the carrier's one-click authorization page. The login_type extra picks the page when the screen
 * is created and again on each new intent. One-click login uses the process-wide OneClickState,
 * which gets a fresh token listener and helper on each attempt. The static oneClickAuthState holds
 * the custom layout's state and points it at the newest login screen.
 */
package com.oblatix.app.moudle.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.Fragment;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import app.login.oneclick.LoginAuthState;
import app.login.oneclick.OneClickState;
import app.login.oneclick.OneClickTokenListener;
import app.login.oneclick.OneClickViewDelegate;
import app.util.shape.AppHelper;
import login.LoginView;
import login.OneKeyLoginPresenter;

/**
 * 登录页：密码登录、验证码登录两个页面，及运营商一键登录授权页。
 * extra login_type: "password" 密码登录；否则验证码登录页之上先拉起一键登录，失败时留在验证码登录。
 */
public class LoginActivity extends BaseActivity<OneKeyLoginPresenter> implements LoginView, LoginAuthState.LoginPageView {

    /**
     * Each fragment is created on first use and reused on later switches.
     */
    public PasswordLoginFragment passwordLoginFragment;
    public VerificationLoginFragment verificationLoginFragment;
    /** 一键登录授权页自定义布局的状态，指向最近拉起授权页的登录页 */
    public static LoginAuthState oneClickAuthState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public OneKeyLoginPresenter createPresenter() {
        return new OneKeyLoginPresenter(this);
    }

    @Override
    public void initData() {
        showLoginPage(getIntent());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see its extras.
        setIntent(intent);
        showLoginPage(intent);
    }

    public void showLoginPage(Intent intent) {
        // A null intent or a missing extra leads to the verification page.
        String loginType = intent == null ? null : intent.getStringExtra("login_type");
        if (TextUtils.equals(loginType, "password")) {
            showPasswordLogin();
        } else {
            showVerificationLogin();
            startOneKeyLogin();
        }
    }

    // 切换到密码登录
    public void showPasswordLogin() {
        if (passwordLoginFragment == null) {
            passwordLoginFragment = new PasswordLoginFragment();
        }
        showFragment(passwordLoginFragment);
    }

    // 切换到验证码登录
    public void showVerificationLogin() {
        if (verificationLoginFragment == null) {
            verificationLoginFragment = new VerificationLoginFragment();
        }
        showFragment(verificationLoginFragment);
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the switch run even after the state was saved, for example
        // from onNewIntent; the cost is that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_content, fragment)
                .commitAllowingStateLoss();
    }

    // 拉起运营商一键登录授权页，结果由OneClickTokenListener处理
    public void startOneKeyLogin() {
        OneClickState state = OneClickState.StateHolder.instance;
        state.tokenListener = new OneClickTokenListener(state, this);
        // The listener is passed to getInstance and also set with setAuthListener, so the shared
        // helper reports to this attempt's listener.
        state.authHelper = PhoneNumberAuthHelper.getInstance(context, state.tokenListener);
        state.authHelper.setAuthListener(state.tokenListener);
        // 授权页的自定义布局在登录页销毁前只注册一次（SDK是单例），之后只把它指向当前登录页
        if (oneClickAuthState == null) {
            oneClickAuthState = new LoginAuthState(state.authHelper, this);
            state.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.layout_one_click_login, new OneClickViewDelegate(oneClickAuthState))
                    .build());
        } else {
            // Updating both fields makes the layout delegate, built for an earlier screen, act on
            // this one without registering a second config.
            oneClickAuthState.authHelper = state.authHelper;
            oneClickAuthState.loginListener = this;
        }
        // 5000 is the timeout argument of the token request.
        state.authHelper.getLoginToken(context, 5000);
    }

    // 微信登录：应用内未接入微信SDK
    public void loginWithWechat() {
        // Only shows a message; no login starts.
        g_2.I(R.string.wechat_login_unavailable);
    }

    @Override
    public void onLoginSuccess() {
        AppHelper.startMainActivity(context);
        finish();
    }

    @Override
    public void onDestroy() {
        // Only the screen that the state currently points to unregisters the layout and clears the
        // static. An older screen destroyed later leaves the newer one's registration in place.
        if (oneClickAuthState != null && oneClickAuthState.loginListener == this) {
            oneClickAuthState.authHelper.removeAuthRegisterXmlConfig();
            oneClickAuthState = null;
        }
        super.onDestroy();
    }
}
