/*
 * Observer for the enable/disable request. On success it stores the requested value in isEnable,
 * passes a fixed text to g_2.J and passes BusEvent 2 to g_2.G. Both error paths run the base
 * handling and then set isEnable to the opposite value. Unlike ToggleCommonCallback, neither error
 * path calls setToggle.
 */
package app.scenedetail;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class ToggleEnableCallback extends BaseObserver {

    public final SceneDetailPresenter presenter;
    public final boolean value;

    public ToggleEnableCallback(SceneDetailPresenter presenter, boolean value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void handleApiError(ApiException e) {
        super.handleApiError(e);
        this.presenter.isEnable = !this.value;
    }

    @Override
    public void handleGenericError(Throwable t) {
        super.handleGenericError(t);
        this.presenter.isEnable = !this.value;
    }

    @Override
    public void onResult(Object value) {
        this.presenter.isEnable = this.value;
        g_2.J("操作成功");
        g_2.G(new BusEvent<>(2));
    }
}
