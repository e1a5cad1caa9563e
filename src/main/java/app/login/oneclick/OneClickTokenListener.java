/*
 * Handles the token results of the one-click auth page. A success that carries a token sends it to
 * HomeApi.login, and a failure either closes the login page or falls back to verification-code
 * login. The failure path always detaches this listener from the shared helper, and the success
 * path does so only after a token is used.
 */
package app.login.oneclick;

import io.reactivex.Observable;
import android.text.TextUtils;

import app.api.HomeApi;
import login.OneKeyLoginPresenter;
import login.OneKeyLoginObserver;
import logging.AppInfo;

import com.common.basic.protocol.bean.BaseResult;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.moudle.login.LoginActivity;

import java.util.Objects;

public class OneClickTokenListener implements TokenResultListener {
    public final OneClickState state;
    public final LoginAuthState.LoginPageView view;

    public OneClickTokenListener(OneClickState state, LoginAuthState.LoginPageView view) {
        this.state = state;
        this.view = view;
    }

    @Override
    public void onTokenFailed(String response) {
        AppInfo.logInfo("onTokenFailed:" + response);
        // The loading indicator is hidden before parsing, so it is cleared even when the response
        // cannot be parsed.
        state.authHelper.hideLoginLoading();
        try {
            TokenRet ret = TokenRet.fromJson(response);
            String code = ret.getCode();
            if (TextUtils.equals(code, "700000")) {
                LoginAuthState.LoginPageView page = view;
                if (page != null) ((LoginActivity) page).finish();
            } else {
                // Every code except "700000" ends on verification-code login, and only "600002"
                // skips the message passed to g_2.J.
                if (!TextUtils.equals(code, "600002")) {
                    androidx.appcompat.widget.g_2.J("一键登录唤起失败");
                }
                LoginAuthState.LoginPageView page = view;
                if (page != null) ((LoginActivity) page).showVerificationLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the listener is detached even when parsing throws.
        state.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String response) {
        try {
            TokenRet ret = TokenRet.fromJson(response);
            String code = ret.getCode();
            if (TextUtils.equals(code, "600001")) {
                AppInfo.logInfo("拉起授权页成功");
            } else if (TextUtils.equals(code, "600000")) {
                AppInfo.logInfo("获取token成功");
                LoginAuthState.LoginPageView page = view;
                if (page != null) {
                    String token = ret.getToken();
                    OneKeyLoginPresenter presenter = ((LoginActivity) page).presenter;
                    // A null presenter throws here, and the catch below swallows it, so neither
                    // the login request nor the listener detach happens.
                    Objects.requireNonNull(presenter);
                    Observable<BaseResult<LoginResult>> observable = HomeApi.login(2, null, token);
                    OneKeyLoginObserver observer = new OneKeyLoginObserver(presenter, true, false);
                    observable.subscribe(observer);
                    presenter.b(observer);
                }
                state.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
