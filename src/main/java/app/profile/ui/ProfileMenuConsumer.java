/*
 * Handles one profile menu entry, chosen by the kind fixed at construction, each time a Unit event
 * arrives. Most kinds start an activity from the fragment's context. One kind switches on the
 * shared ConfigManager instead. Every kind above 7 asks the view to unbind the mobile held by the
 * presenter.
 */
package app.profile.ui;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import app.common.StringUtils;
import config.ConfigManager;
import app.mvp.fragment.MvpFragment;
import io.reactivex.functions.Consumer;
import app.util.shape.AppHelper;

import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.shome.R;

import java.util.Objects;

public final class ProfileMenuConsumer implements Consumer<Unit> {
    // selects which profile menu entry this consumer handles
    public final int kind;

    public final ProfileFragment fragment;

    public ProfileMenuConsumer(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Unit response) {
        MvpFragment mvpFragment = fragment;
        switch (kind) {
            // Kinds 0, 1 and 2 all open the same user info screen.
            case 0:
                AppHelper.startUserInfoActivity(mvpFragment.context);
                return;
            case 1:
                AppHelper.startUserInfoActivity(mvpFragment.context);
                return;
            case 2:
                AppHelper.startUserInfoActivity(mvpFragment.context);
                return;
            case 3: {
                Context context = mvpFragment.context;
                context.startActivity(new Intent(context, FamilyManagementActivity.class));
                return;
            }
            case 4: {
                Context context = mvpFragment.context;
                context.startActivity(new Intent(context, RoomManagementActivity.class));
                return;
            }
            case 5: {
                // Unlike the other branches, this one starts the message screen from the
                // fragment's activity, not its context.
                Context context = mvpFragment.activity;
                context.startActivity(new Intent(context, MessageActivity.class));
                return;
            }
            case 6: {
                ProfilePresenter presenter = (ProfilePresenter) mvpFragment.presenter;
                Context context = mvpFragment.context;
                // fails fast when no presenter is attached
                Objects.requireNonNull(presenter);
                // The singleton's context is assigned before setEnabled(true) is called, so the
                // call runs with this fragment's context already set.
                ConfigManager configManager = ConfigManager.Holder.INSTANCE;
                configManager.context = context;
                configManager.setEnabled(true);
                return;
            }
            case 7: {
                Context context = mvpFragment.context;
                // Reuses the forgotten-password screen for changing the password and passes the
                // modify_password text as its page title.
                String title = StringUtils.getString(R.string.modify_password);
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                intent.putExtra("page_title", title);
                context.startActivity(intent);
                return;
            }
            default: {
                // Kind 8 and any other value land here. The mobile stays null until
                // MemberInfoObserver has stored one.
                ProfilePresenter presenter = (ProfilePresenter) mvpFragment.presenter;
                ((ProfileView) presenter.b).onUnbindMobile(presenter.mobile);
            }
        }
    }
}
