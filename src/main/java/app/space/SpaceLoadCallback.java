/*
 * Observer of the add-space request. On a result it passes a fixed message to g_2.J, reloads the
 * presenter's spaces and hands g_2.G a BusEvent built with 5.
 */
package app.space;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class SpaceLoadCallback extends BaseObserver<BaseResult<Object>> {
    public final SpacePresenter presenter;

    public SpaceLoadCallback(SpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Object> objectBaseResult) {
        g_2.J("添加成功");
        presenter.loadSpaces();

        g_2.G(new BusEvent<>(5));
    }
}
