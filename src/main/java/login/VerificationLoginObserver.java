/*
 * Receives the code login response and, when data is present, processes the login result and tells
 * the VerificationLoginView the login succeeded.
 */
package login;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;

import app.observer.BaseObserver;
import app.util.shape.AppHelper;

public class VerificationLoginObserver extends BaseObserver {
    public final VerificationLoginPresenter presenter;

    public VerificationLoginObserver(VerificationLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult<LoginResult> baseResult = (BaseResult<LoginResult>) result;

        // A response with null data leaves the screen unchanged and the countdown running.
        if (baseResult.data != null) {
            AppHelper.handleLoginResult(baseResult.data);
            ((VerificationLoginView) presenter.b).onLoginSuccess();
        }
    }
}
