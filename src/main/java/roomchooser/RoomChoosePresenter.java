package roomchooser;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.Space;

import java.util.List;

/**
 * Holds the rooms in the order shown and the room picked last.
 */
public class RoomChoosePresenter extends d_2<RoomChooseView> {
    public List<Space> spaces;
    public Space selectedSpace;

    public RoomChoosePresenter(RoomChooseView view) {
        super(view);
    }
}
