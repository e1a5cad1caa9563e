/*
 * Handles the one-key login response. When data arrives it processes the login result and notifies
 * the LoginView, and on every outcome it hides the loading shown by the auth helper of the shared
 * OneClickState singleton.
 */
package login;

import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.dto.response.LoginResult;

import app.observer.BaseObserver;
import app.login.oneclick.OneClickState;
import app.util.shape.AppHelper;

public class OneKeyLoginObserver extends BaseObserver {
    public final OneKeyLoginPresenter presenter;

    public OneKeyLoginObserver(OneKeyLoginPresenter presenter, boolean showCommonErrorDialog, boolean showLoadingDialog) {
        super(showCommonErrorDialog, showLoadingDialog);
        this.presenter = presenter;
    }

    @Override
    public void handleGenericError(Throwable e) {
        // Both error paths keep the base handling first, then hide the login loading on the shared
        // auth helper.
        super.handleGenericError(e);
        OneClickState.StateHolder.instance.authHelper.hideLoginLoading();
    }

    @Override
    public void handleApiError(ApiException e) {
        super.handleApiError(e);
        OneClickState.StateHolder.instance.authHelper.hideLoginLoading();
    }

    @Override
    public void onResult(Object result) {
        BaseResult<LoginResult> baseResult = (BaseResult<LoginResult>) result;

        // A response without data is not treated as success, yet the loading is still hidden and
        // the authorization page closed below.
        if (baseResult.data != null) {
            AppHelper.handleLoginResult(baseResult.data);
            ((LoginView) presenter.b).onLoginSuccess();
        }

        hideLoginLoading();
    }

    // 隐藏登录加载中弹窗
    private void hideLoginLoading() {
        // The authorization page is closed only here, after a result; the error paths just hide
        // the loading.
        OneClickState oneClickState = OneClickState.StateHolder.instance;
        oneClickState.authHelper.hideLoginLoading();
        if (null != oneClickState.authHelper) {
            oneClickState.authHelper.hideLoginLoading();
            // 退出授权页面
            oneClickState.authHelper.quitLoginPage();
        }
    }
}
