/*
 * Keeps the list of rooms for the current home, which loadSpaces fetches and replaces.
 */
package roommanager;

import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Space;

import app.api.HomeApi;
import app.observer.BaseObserver;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds the rooms of the current home in the order shown, so taps, deletes and the saved order
 * index this list.
 */
public class RoomManagementPresenter extends d_2<RoomManagementView> {
    public List<Space> spaces;

    public RoomManagementPresenter(RoomManagementView view) {
        super(view);
    }

    public void loadSpaces() {
        // The space id is read when the call is made, so a reload after a switch of home fetches
        // the newly selected home.
        Observable<BaseResult<List<Space>>> observable = HomeApi.getHomeSpaces(AppHelper.currentSpaceId);
        BaseObserver<BaseResult<List<Space>>> observer = new BaseObserver<BaseResult<List<Space>>>() {
            @Override
            public void onResult(BaseResult<List<Space>> result) {
                // A reply without data keeps the old list and skips the redraw, so a failed
                // refresh never empties the screen.
                if (result.data != null) {
                    spaces = result.data;
                    b.showRooms(spaces);
                }
            }
        };
        observable.subscribe(observer);
        // The observer is passed to b right after it is subscribed.
        b(observer);
    }
}
