package roomchooser;

import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;

import io.reactivex.functions.Consumer;

/**
 * flag 0: back closes the screen; 1: save hands the room picked last back to the caller.
 */
public final class RoomChooseClickConsumer implements Consumer<Object> {
    public final RoomChooseActivity activity;
    public final int flag;

    public RoomChooseClickConsumer(RoomChooseActivity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void accept(Object o) {
        switch (flag) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finishWithSpace(((RoomChoosePresenter) activity.presenter).selectedSpace);
        }
    }
}
