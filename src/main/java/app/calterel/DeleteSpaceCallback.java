/*
 * Handles a successful space deletion: passes a fixed message to g_2.J, posts a BusEvent with code
 * 5 through g_2.G, then calls close on the presenter's b.
 */
package app.calterel;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeleteSpaceCallback extends BaseObserver {
    public final SpacePresenter presenter;

    public DeleteSpaceCallback(SpacePresenter spacePresenter) {
        this.presenter = spacePresenter;
    }

    @Override
    public void onResult(Object o) {
        BaseResult result = (BaseResult)o;
        g_2.J("删除成功");
        g_2.G(new BusEvent(5));
        presenter.b.close();
    }
}
