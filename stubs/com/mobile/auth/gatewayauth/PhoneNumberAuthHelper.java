// Stand-in for the carrier one-click sign-in SDK's PhoneNumberAuthHelper (a sign-in service, not rebuilt): no carrier is reached; the static carrierToken / failureCode settings choose its answers.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    /** The token the carrier hands out for this phone; null (the default) answers as a phone without a SIM card. */
    public static volatile String carrierToken;
    /** The code of every failure answered while carrierToken is null. */
    public static volatile String failureCode = ResultCode.CODE_NO_SIM;

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    private String sdkInfo;
    private Dialog page;
    private Button loginButton;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The info is only kept and logged, and never checked. The SDK uses this key to authenticate
     * the app and fails its calls when the key is wrong.
     */
    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
        reporter.log("setAuthSDKInfo " + info);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Answers 600024 when one-click sign-in can run on this phone, else the failure code. */
    public void checkEnvAvailable(int type) {
        String token = carrierToken;
        if (token != null) {
            success(ResultCode.CODE_ENV_CHECK_SUCCESS, null);
        } else {
            failure();
        }
    }

    /**
     * The timeout is ignored and the answer is posted at once. The SDK fails the call when the
     * carrier does not answer within the timeout.
     */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
        final String token = carrierToken;
        final String code = token != null ? ResultCode.CODE_GET_TOKEN_SUCCESS : failureCode;
        final String json = TokenRet.of(code, ResultCode.message(code), null).toJsonString();
        reporter.log("accelerateLoginPage -> " + json);
        mainHandler.post(() -> {
            if (token != null) {
                preLoginListener.onTokenSuccess(json);
            } else {
                preLoginListener.onTokenFailed(json, ResultCode.message(code));
            }
        });
    }

    /**
     * Shows the sign-in page over the given activity (600001); its login button answers 600000 with
     * the carrier's token, the back key 700000. Without a SIM card the failure code comes at once.
     */
    public void getLoginToken(Context context, int timeout) {
        final String token = carrierToken;
        if (token == null) {
            failure();
            return;
        }
        quitLoginPage();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView slogan = new TextView(context);
        slogan.setText(uiConfig.sloganText);
        content.addView(slogan);
        loginButton = new Button(context);
        loginButton.setText(uiConfig.logBtnText);
        loginButton.setOnClickListener(v -> {
            loginButton.setEnabled(false);
            loginButton.setText("登录中...");
            success(ResultCode.CODE_GET_TOKEN_SUCCESS, token);
        });
        content.addView(loginButton);
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            View custom = LayoutInflater.from(context).inflate(config.layoutResId, content, false);
            content.addView(custom);
            if (config.delegate != null) {
                config.delegate.attachView(custom);
            }
        }
        // The sign-in page here is a full-screen Dialog over the caller's context, where the SDK
        // opens its own authorization activity. Back still cancels with 700000, as in the SDK.
        page = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        page.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOnCancelListener(d -> {
            page = null;
            fail(ResultCode.CODE_USER_CANCEL);
        });
        page.show();
        success(ResultCode.CODE_START_AUTH_PAGE_SUCCESS, null);
    }

    /** Ends the loading state that the login button started. */
    public void hideLoginLoading() {
        if (loginButton != null) {
            loginButton.setEnabled(true);
            loginButton.setText(uiConfig.logBtnText);
        }
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
        loginButton = null;
    }

    private void success(String code, String token) {
        final String json = TokenRet.of(code, ResultCode.message(code), token).toJsonString();
        reporter.log("onTokenSuccess " + json);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onTokenSuccess(json);
            }
        });
    }

    private void failure() {
        fail(failureCode);
    }

    private void fail(String code) {
        final String json = TokenRet.of(code, ResultCode.message(code), null).toJsonString();
        reporter.log("onTokenFailed " + json);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(json);
            }
        });
    }
}
