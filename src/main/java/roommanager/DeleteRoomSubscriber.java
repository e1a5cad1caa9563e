package roommanager;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

/**
 * After a room is deleted, drops it from the presenter's list at the swiped row's position, shows
 * the list again and tells the other screens that the rooms changed (BusEvent 1).
 */
public class DeleteRoomSubscriber extends BaseObserver<BaseResult<Object>> {
    public final RoomManagementPresenter presenter;
    public final int position;

    public DeleteRoomSubscriber(RoomManagementPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResult(BaseResult<Object> result) {
        g_2.J("删除成功");
        if (presenter.spaces != null && position < presenter.spaces.size()) {
            presenter.spaces.remove(position);
            presenter.b.showRooms(presenter.spaces);
        }
        g_2.G(new BusEvent<>(1));
    }
}
