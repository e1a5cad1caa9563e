/*
 * An RxJava Consumer that plays one of two roles on CyneNexChooseActivity, chosen by the kind
 * passed at construction. Kind 0 simply finishes the activity. Any other kind collects the checked
 * devices from the presenter's filtered list. If there are any, it returns them to the caller as
 * the activity result and finishes; otherwise it reports a message and leaves the screen open.
 */
package app.cynenex;

import android.content.Intent;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.strategyactionchoose.CyneNexChooseActivity;

import app.defence.DeviceFilter;
import io.reactivex.functions.Consumer;

import java.util.stream.Collectors;

import java.util.ArrayList;

public final class CyneNexHandler implements Consumer<Object> {

    /**
     * Fixed at construction: 0 selects close, and any other value selects confirm.
     */
    public final int kind;
    public final CyneNexChooseActivity activity;

    @Override
    public final void accept(Object event) {
        switch (this.kind) {
            case 0:
                {
                    activity.finish();
                    return;
                }
            default:
                {
                    CyneNexPresenter presenter = (CyneNexPresenter) activity.presenter;
                    ArrayList selected;
                    if (g_2.v(presenter.filteredDevices)) {
                        selected = null;
                    } else {
                        // Keeps only the devices accepted by DeviceFilter.DEVICE_CHECKED.
                        selected = (ArrayList) presenter.filteredDevices.stream()
                                .filter(DeviceFilter.DEVICE_CHECKED)
                                .collect(Collectors.toList());
                    }
                    // A null selection, or one that g_2.v accepts, hands a message to g_2.J and
                    // sets no result.
                    if (g_2.v(selected)) {
                        g_2.J("未选择设备");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("strategy_action", selected);
                        // The selected list travels under the strategy_action extra with result
                        // code 4.
                        activity.setResult(4, intent);
                        activity.finish();
                    }
                    return;
                }
        }
    }

    public CyneNexHandler(CyneNexChooseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
