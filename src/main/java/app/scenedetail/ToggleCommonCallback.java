/*
 * Observer for the commonly-used toggle request. On success it stores the requested value in
 * isCommonly and passes BusEvent 2 and 3 to g_2.G. On an API error or any other error, it first
 * runs the base handling. It then sets isCommonly and the on-screen toggle to the opposite of the
 * requested value, undoing the user's switch.
 */
package app.scenedetail;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class ToggleCommonCallback extends BaseObserver {

    public final SceneDetailPresenter presenter;
    public final boolean value;

    public ToggleCommonCallback(SceneDetailPresenter presenter, boolean value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void handleApiError(ApiException e) {
        super.handleApiError(e);
        this.presenter.isCommonly = !this.value;
        this.presenter.b.setToggle(!this.value);
    }

    @Override
    public void handleGenericError(Throwable t) {
        super.handleGenericError(t);
        this.presenter.isCommonly = !this.value;
        this.presenter.b.setToggle(!this.value);
    }

    @Override
    public void onResult(Object value) {
        this.presenter.isCommonly = this.value;
        g_2.G(new BusEvent<>(2));
        g_2.G(new BusEvent<>(3));
    }
}
