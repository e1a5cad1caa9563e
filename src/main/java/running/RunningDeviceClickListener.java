/*
 * Dispatches the actions of the running-devices screen to the presenter. Back closes the activity,
 * close-all sends one switch-off request, and refresh reloads the list.
 */
package running;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.moudle.runningdevice.RunningDeviceActivity;

import io.reactivex.functions.Consumer;

/**
 * The running-devices screen's actions by kind: 0 back, 1 close all, 2 pull to refresh.
 */
public final class RunningDeviceClickListener implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final RunningDeviceActivity activity;
    public final int kind;

    public RunningDeviceClickListener(RunningDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                ((RunningDevicePresenter) activity.presenter).closeAll();
                return;
            // Every kind other than 0 and 1 takes this path, so a refresh-kind click and a swipe
            // refresh both end in loadData.
            default:
                onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        ((RunningDevicePresenter) activity.presenter).loadData();
    }
}
