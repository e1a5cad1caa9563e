/*
 * Consumer for the two entries of the home navigation popup: mode 0 opens family management, and
 * every other mode opens room management. In both cases the activity is started from the
 * fragment's context, the HomeNavigationFactory passed in is then dismissed, and the emitted value
 * is ignored.
 */
package app.home.presenter;

import android.content.Context;
import android.content.Intent;

import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;

import popup.HomeNavigationFactory;
import app.mvp.fragment.MvpFragment;
import io.reactivex.functions.Consumer;

public final class ManagementNavigator implements Consumer {
    public final int mode;
    public final HomeFragment fragment;
    public final HomeNavigationFactory presenter;

    public ManagementNavigator(HomeFragment fragment, HomeNavigationFactory presenter, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch ( this.mode ) {
            case 0: {
                MvpFragment host = this.fragment;
                HomeNavigationFactory popup = this.presenter;
                Context context = host.context;
                context.startActivity(new Intent(context, FamilyManagementActivity.class));
                popup.dismiss();
                return;
            }

            default: {
                MvpFragment host = this.fragment;
                HomeNavigationFactory popup = this.presenter;
                Context context = host.context;
                context.startActivity(new Intent(context, RoomManagementActivity.class));
                popup.dismiss();
                return;
            }
        }
    }
}
