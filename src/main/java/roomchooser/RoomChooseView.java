package roomchooser;

import com.oblatix.app.entity.vo.Space;

import app.mvp.fragment.MvpView;

import java.util.List;

/**
 * The room choice screen: lists the rooms and hands the picked one back to its caller.
 */
public interface RoomChooseView extends MvpView {
    void showRooms(List<Space> spaces);

    void finishWithSpace(Space space);
}
