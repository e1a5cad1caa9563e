/*
 * Observer for the delete request. On success it passes a fixed text to g_2.J and BusEvent 2 to
 * g_2.G. It adds BusEvent 3 when the strategy is common, by isCommon() or by the presenter's
 * isCommonly. It then calls close() on presenter.b.
 */
package app.scenedetail;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeleteStrategyCallback extends BaseObserver {
    public final SceneDetailPresenter presenter;

    public DeleteStrategyCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        g_2.J("删除成功");
        g_2.G(new BusEvent<>(2));
        if (this.presenter.strategy.isCommon() || this.presenter.isCommonly) {
            g_2.G(new BusEvent<>(3));
        }
        this.presenter.b.close();
    }
}
