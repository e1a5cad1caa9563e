package roommanager;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

/**
 * After the new room order is saved, leaves edit mode and tells the other screens that the rooms
 * changed (BusEvent 1).
 */
public class SaveOrderSubscriber extends BaseObserver<BaseResult<Object>> {
    public final RoomManagementPresenter presenter;

    public SaveOrderSubscriber(RoomManagementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Object> result) {
        g_2.J("保存成功");
        presenter.b.togleEditMode();
        g_2.G(new BusEvent<>(1));
    }
}
