package roommanager;

import com.oblatix.app.entity.vo.Space;

import app.mvp.fragment.MvpView;

import java.util.List;

/**
 * The room management screen: shows the rooms of the current home and switches edit mode.
 */
public interface RoomManagementView extends MvpView {
    void togleEditMode();

    void showRooms(List<Space> spaces);
}
