package roommanager;

import android.view.View;

import com.oblatix.app.moudle.roommanage.RoomListAdapter;
import com.oblatix.widget.SwipeLayout;

/**
 * Shows a room row's place view while the row is swiped open on its delete button, and hides it
 * again when the row closes.
 */
public class SwipeListener implements SwipeLayout.SwipeListener {
    public final RoomListAdapter adapter;
    public final View viewPlace;

    public SwipeListener(RoomListAdapter adapter, View viewPlace) {
        this.adapter = adapter;
        this.viewPlace = viewPlace;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        viewPlace.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        viewPlace.setVisibility(View.GONE);
    }
}
