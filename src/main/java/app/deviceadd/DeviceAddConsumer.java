/*
 * Runs one DeviceAddActivity action when its Rx source emits; which action is fixed by an action
 * code at construction, and the emitted item is ignored. Codes 0, 3 and 4 finish the activity.
 * Code 1 starts the bind countdown, but only after the confirmation checkbox is ticked. Code 2
 * opens a give-up dialog, and any other code starts the main activity and then finishes.
 */
package app.deviceadd;

import io.reactivex.schedulers.Schedulers;
import android.view.View;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.oblatix.app.moudle.deviceadd.DeviceAddActivity;
import com.oblatix.shome.R;

import app.common.DialogHelper;
import app.common.ImageLoader;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

public final class DeviceAddConsumer implements Consumer {

    public final int action;

    public final DeviceAddActivity activity;

    @Override
    public final void accept(Object o) {
        // The emitted object is never read, so only action picks the branch.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // If the box is unticked, g_2.I receives a string resource and nothing is started.
                if (!activity.cbConfirmMeshStatus.isChecked()) {
                    androidx.appcompat.widget.g_2.I(R.string.plz_make_sure_light_flash);
                } else {
                    activity.clDeviceAdding.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(activity.ivSearch, R.drawable.img_search);
                    // The cast requires activity.presenter to be a DeviceAddPresenter. The
                    // interval emits 0, 1, 2… starting at once, and each tick number becomes
                    // GatewayBindCallback's tick. The disposable is stored in countdownDisposable
                    // before it is passed to presenter.b, so the callback can dispose it when the
                    // remaining time reaches 0.
                    DeviceAddPresenter presenter = (DeviceAddPresenter) activity.presenter;
                    // Ticks once per second; GatewayBindCallback drives the countdown and bind queries
                    presenter.b(presenter.countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new GatewayBindCallback(presenter, 2)));
                }
                return;
            }
            case 2:
                // The GiveUpDialogListener decides what each button does; only its negative button
                // finishes the activity.
                DialogHelper.showDialogWithResIds(activity.context, R.string.giveup_add_device_title, R.string.giveup_add_device_msg, 17,
                        R.string.wait, R.color.main_color, R.string.giveup_add, R.color.main_color, true,
                        new GiveUpDialogListener(activity));
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                activity.finish();
                return;
            // Any code outside 0–4, e.g. 5, opens the main activity before finishing this one.
            default:
                AppHelper.startMainActivity(activity.context);
                activity.finish();
                return;

        }

    }

    public DeviceAddConsumer(DeviceAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
