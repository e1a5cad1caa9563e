/*
 * Serves as both the pull-to-refresh listener and the footer-click Consumer of the room management
 * screen.
 */
package roommanager;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;

import io.reactivex.functions.Consumer;

/**
 * kind 0: pull to refresh reloads the rooms; kind 1: the "add room" footer opens AddSpaceActivity.
 */
public final class RoomManagementListener implements SwipeRefreshLayout.OnRefreshListener, Consumer<Object> {
    public final RoomManagementActivity activity;
    public final int kind;

    public RoomManagementListener(RoomManagementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Reloads through the presenter, which replaces its list and redraws the rooms once the reply
     * arrives.
     */
    @Override
    public void onRefresh() {
        ((RoomManagementPresenter) activity.presenter).loadSpaces();
    }

    /**
     * Opens AddSpaceActivity through the activity's context field. The click value is not read.
     */
    @Override
    public void accept(Object o) {
        activity.startActivity(new Intent(activity.context, AddSpaceActivity.class));
    }
}
