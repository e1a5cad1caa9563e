/*
 * Handles the account write-off confirmation dialog. The positive button sends a logoutUser
 * request whose result goes to an EmptyMessageSubscriber, and the negative button takes no action.
 */
package app.userinfo;

import android.content.DialogInterface;

import com.common.basic.mvp.MVPActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.DialogCallback;
import app.api.ApiClient;
import app.observer.IoMainTransformer;

import java.util.Objects;

import io.reactivex.Observable;

public class UserInfoDialogClickListener implements DialogCallback {
    public final UserInfoActivity activity;

    public UserInfoDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        UserInfoPresenter presenter = ((UserInfoPresenter) ((MVPActivity) activity).presenter);
        Objects.requireNonNull(presenter);
        // 注销
        Observable observable;
        // Only building the request happens under the HomeApi.class lock; the subscription runs
        // outside it.
        synchronized (HomeApi.class) {
            observable = ApiClient.getInstance().create(HomeApiService.class).logoutUser().compose(IoMainTransformer.INSTANCE);
        }
        EmptyMessageSubscriber subscriber = new EmptyMessageSubscriber(presenter);
        observable.subscribe(subscriber);
        presenter.b(subscriber);
        // The dialog is dismissed right after the request is sent, without waiting for the
        // response.
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {

    }
}
