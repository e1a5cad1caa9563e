/*
 * Handles the server's reply to the add-device request posted by AddDeviceSubscriber: it passes a
 * fixed message to g_2.J, then calls close() on the search presenter's b field.
 */
package app.deviceadd;

import com.common.basic.protocol.bean.BaseResult;

import app.observer.BaseObserver;

public class AddDeviceResultObserver extends BaseObserver<BaseResult> {

    /**
     * The AddDeviceSubscriber that made the request; the presenter is reached through it as
     * owner.owner.presenter.
     */
    public final AddDeviceSubscriber owner;

    public AddDeviceResultObserver(AddDeviceSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResult apiResponse) {
        androidx.appcompat.widget.g_2.J("绑定成功");
        owner.owner.presenter.b.close();
    }
}
