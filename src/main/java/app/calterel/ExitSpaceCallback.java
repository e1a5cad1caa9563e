/*
 * Handles a successful exit from a space: sends its own fixed message to g_2.J, posts a code-5
 * BusEvent through g_2.G, and calls close on the presenter's b.
 */
package app.calterel;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class ExitSpaceCallback extends BaseObserver {
    public final SpacePresenter presenter;

    public ExitSpaceCallback(SpacePresenter spacePresenter) {
        this.presenter = spacePresenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult baseResult = (BaseResult)result;
        g_2.J("退出成功");
        g_2.G(new BusEvent(5));
        presenter.b.close();
    }
}
