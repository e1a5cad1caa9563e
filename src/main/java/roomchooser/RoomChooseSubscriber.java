/*
 * Handles the loaded room list for the room picker by storing it on the presenter and then passing
 * it to showRooms.
 */
package roomchooser;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Space;

import app.observer.BaseObserver;

import java.util.List;

/**
 * Keeps the loaded rooms on the presenter and shows them.
 */
public class RoomChooseSubscriber extends BaseObserver<BaseResult<List<Space>>> {
    public final RoomChoosePresenter presenter;

    public RoomChooseSubscriber(RoomChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<List<Space>> result) {
        // When data is null, the previous list stays on the presenter and the screen is not
        // redrawn.
        if (result.data != null) {
            presenter.spaces = result.data;
            presenter.b.showRooms(presenter.spaces);
        }
    }
}
