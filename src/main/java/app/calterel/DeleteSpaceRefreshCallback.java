/*
 * Handles a successful deletion like DeleteSpaceCallback, with a fixed message to g_2.J and a
 * code-5 BusEvent to g_2.G, but then reloads the space through SpacePresenter.loadSpace instead of
 * closing.
 */
package app.calterel;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeleteSpaceRefreshCallback extends BaseObserver {
    public final SpacePresenter presenter;

    public DeleteSpaceRefreshCallback(SpacePresenter spacePresenter) {
        this.presenter = spacePresenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult baseResult = (BaseResult)result;
        g_2.J("删除成功");
        g_2.G(new BusEvent(5));
        this.presenter.loadSpace();
    }
}
