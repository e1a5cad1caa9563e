/*
 * Handles a successful BaseResult from a bind request: it passes a fixed message to g_2.J and
 * calls close() on the DeviceSearchPresenter's b field.
 */
package app.deviceadd;

import com.common.basic.protocol.bean.BaseResult;

import app.observer.BaseObserver;

public class BindResultObserver extends BaseObserver<BaseResult> {

    public final DeviceSearchPresenter presenter;

    public BindResultObserver(DeviceSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult apiResponse) {
        androidx.appcompat.widget.g_2.J("绑定成功");
        presenter.b.close();
    }
}
