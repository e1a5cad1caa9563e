/*
 * Receives the password login response and, when it carries data, processes the login result and
 * tells the PasswordLoginView the login succeeded.
 */
package login;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;

import app.observer.BaseObserver;
import app.util.shape.AppHelper;

public class PasswordLoginObserver extends BaseObserver {
    public final PasswordLoginPresenter presenter;

    public PasswordLoginObserver(PasswordLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult<LoginResult> baseResult = (BaseResult<LoginResult>) result;

        // A response with null data gives no feedback here.
        if (baseResult.data != null) {
            AppHelper.handleLoginResult(baseResult.data);
            ((PasswordLoginView) presenter.b).onLoginSuccess();
        }
    }
}
