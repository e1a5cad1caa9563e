/*
 * Observer for the logout request: when a result arrives it hands a ShowToastEvent with an empty
 * message to g_2.G and then calls close on the presenter's view.
 */
package app.userinfo;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;

import app.event.ShowToastEvent;
import app.observer.BaseObserver;

public class UserInfoCloseSubscriber extends BaseObserver {
    public final UserInfoPresenter presenter;

    public UserInfoCloseSubscriber(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        BaseResult result = (BaseResult) value;
        g_2.G(new ShowToastEvent(""));
        ((UserInfoView) presenter.b).close();
    }
}
