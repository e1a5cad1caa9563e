/*
 * Home-fragment action handler chosen by mode. As a refresh listener it reloads homes through
 * loadSpaces. As an RxJava Consumer it ignores the emitted value and either shows presenter data
 * in the HomeView or opens another screen from the fragment's context. Mode 0 shows the home list,
 * modes 1 to 3 start the running-device, device-category and defence activities, and any other
 * mode shows the rooms with their counts.
 */
package app.home.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.g_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.moudle.defence.DefenceActivity;
import com.oblatix.app.moudle.devicecategory.DeviceModelCategoryActivity;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.runningdevice.RunningDeviceActivity;

import app.mvp.fragment.MvpFragment;
import io.reactivex.functions.Consumer;

public final class HomeClickHandler implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeClickHandler(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // onRefresh ignores mode, so every instance used as a refresh listener reloads homes.
        MvpFragment host = this.fragment;
        ((HomePresenter) host.presenter).loadSpaces();
    }

    @Override
    public final void accept(Object obj) {
        switch ( this.mode ) {
            case 0: {
                MvpFragment host = this.fragment;
                HomePresenter homePresenter = (HomePresenter) host.presenter;
                // Nothing is shown when g_2.v returns true for spaces, so the view keeps what it
                // had.
                if (!g_2.v(homePresenter.spaces)) {
                    ((HomeView) homePresenter.b).showSpaces(homePresenter.spaces);
                }
                return;
            }

            case 1: {
                MvpFragment host = this.fragment;
                Context context = host.context;
                context.startActivity(new Intent(context, RunningDeviceActivity.class));
                return;
            }

            case 2: {
                MvpFragment host = this.fragment;
                Context context = host.context;
                context.startActivity(new Intent(context, DeviceModelCategoryActivity.class));
                return;
            }

            case 3: {
                MvpFragment host = this.fragment;
                Context context = host.context;
                context.startActivity(new Intent(context, DefenceActivity.class));
                return;
            }

            // spacesWithCount is passed as it stands, which is null until SpaceCallback has stored
            // a result.
            default: {
                MvpFragment host = this.fragment;
                HomePresenter homePresenter = (HomePresenter) host.presenter;
                ((HomeView) homePresenter.b).showSpaceCounts(homePresenter.spacesWithCount);
                return;
            }
        }
    }
}
