/*
 * Observer for the logoutUser request: on any result it hands a ShowToastEvent with an empty
 * message to g_2.G, ignoring the result's contents and the presenter given to its constructor.
 */
package app.userinfo;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;

import app.event.ShowToastEvent;
import app.observer.BaseObserver;

public class EmptyMessageSubscriber extends BaseObserver {

    public EmptyMessageSubscriber(UserInfoPresenter presenter) {
    }

    @Override
    public void onResult(Object value) {
        BaseResult result = (BaseResult) value;
        g_2.G(new ShowToastEvent(""));
    }
}
