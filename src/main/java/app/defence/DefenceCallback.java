/*
 * One object serves two roles for a DefenceActivity. As an RxJava Consumer, it finishes the held
 * activity on any emitted value. As a toggle listener, it asks the activity's presenter to
 * batch-update the defence state of the loaded devices. The type given at construction picks the
 * value sent: 1 sends true and any other type sends false, and when isOn is false nothing is sent.
 */
package app.defence;

import android.app.Activity;

import com.oblatix.app.moudle.defence.DefenceActivity;
import com.oblatix.widget.CustomToggleButton;


import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class DefenceCallback implements Consumer, CustomToggleButton.OnToggleListener {
    public final int type;

    public final DefenceActivity activity;


    @Override
    public final void accept(Object ignored) {
        Activity activity = this.activity;

                activity.finish();
    }


    @Override
    public final void onToggle(boolean isOn) {
        switch (type) {
            case 1:
                DefenceActivity othis = this.activity;
                // A null activity throws NullPointerException here, before the presenter is
                // touched.
                Objects.requireNonNull(othis);
                if (isOn) {
                    ((DefencePresenter) othis.presenter).updateDeviceStates(true);
                    return;
                }
                return;
            default:
                DefenceActivity defaultValue = this.activity;
                Objects.requireNonNull(defaultValue);
                if (isOn) {
                    ((DefencePresenter) defaultValue.presenter).updateDeviceStates(false);
                    return;
                }
        }
    }


    public DefenceCallback(DefenceActivity act, int type) {
        this.type = type;
        this.activity = act;
    }
}
