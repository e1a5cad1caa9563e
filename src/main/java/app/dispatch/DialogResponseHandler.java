/*
 * Adapts device-discovery, SDK-response, network-result and dialog-button callbacks into calls on
 * objects captured at construction. Each constructor picks a mode and fills three slots named
 * first, second and third. accept and onResponse switch on the mode to cast those slots. onRespond
 * and onDeviceFound read the slots without checking the mode. In the device-add flow, a mode 2
 * handler feeds a MatchDnkSubscriber, which can in turn be captured by a mode 3 handler that feeds
 * an AddDeviceSubscriber.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.ixdavo.app.model.DnkBaseResponse;
import com.pritatec.milink.thing.DeviceCallback;
import com.pritatec.milink.thing.DeviceCommands;
import com.pritatec.milink.thing.DeviceInfo;
import com.pritatec.milink.thing.DeviceSubscriptions;
import com.pritatec.milink.thing.MLCallback;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.SetNetAO;
import app.curtain.SwitchDeviceControlDialog;
import app.deviceadd.AddDeviceSubscriber;
import app.deviceadd.DeviceSearchPresenter;
import app.deviceadd.MatchDnkSubscriber;
import app.common.ItemFilter;
import app.device.DeviceStatusText;
import app.observer.IoMainTransformer;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.SearchDevice;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.shome.R;

import io.reactivex.functions.Consumer;


import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import io.reactivex.Observable;

public final class DialogResponseHandler implements DeviceCallback, MLCallback, Consumer, app.dnakecallback.DnkResultCallback {

    /**
     * Modes: 0 serves onDeviceFound, 1 serves onRespond, 2 and 3 serve onResponse, and 4 to 7
     * serve accept.
     */
    public final int mode;

    /**
     * The types held in first, second and third depend entirely on the mode. Each constructor
     * documents its own layout.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public void onResponse(DnkBaseResponse dnkBaseResponse) {
        switch (mode) {
            case 2:
                DeviceSearchPresenter deviceSearchPresenter = (DeviceSearchPresenter) this.first;
                SearchDevice searchDevice = (SearchDevice) this.second;
                String deviceName = (String) this.third;
                Objects.requireNonNull(deviceSearchPresenter);
                // Observable.just rejects null, so a null response fails here with the message
                // "item is null".
                Objects.requireNonNull(dnkBaseResponse, "item is null");
                // Wraps the single response in an Observable and applies the shared
                // IoMainTransformer. It is then handled by a new MatchDnkSubscriber carrying the
                // presenter, the found device and the name.
                Observable.just(dnkBaseResponse).compose(IoMainTransformer.INSTANCE).subscribe(new MatchDnkSubscriber(deviceSearchPresenter, searchDevice, deviceName));
                return;
            // Mode 3 lands here, as does any mode other than 2. It chains the next stage: the
            // response goes through the same transformer into an AddDeviceSubscriber built from
            // the earlier MatchDnkSubscriber.
            default:
                MatchDnkSubscriber matchDnkSubscriber = (MatchDnkSubscriber) this.first;
                SearchDevice searchDevice3 = (SearchDevice) this.second;
                String deviceName3 = (String) this.third;
                Objects.requireNonNull(matchDnkSubscriber);
                Objects.requireNonNull(dnkBaseResponse, "item is null");
                Observable.just(dnkBaseResponse).compose(IoMainTransformer.INSTANCE).subscribe(new AddDeviceSubscriber(matchDnkSubscriber, searchDevice3, deviceName3));
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 4:
                SwitchDeviceControlDialog switchDeviceControlDialog = (SwitchDeviceControlDialog) this.first;
                ImageView imageView = (ImageView) this.second;
                TextView textView = (TextView) this.third;
                // While the dialog's device is offline, a tap changes nothing: no toggle, no
                // redraw and no command.
                if (DeviceStatusText.checkDeviceOnline(switchDeviceControlDialog.device)) {
                    // Both a listener and a switch attribute are required; if either is missing,
                    // the tap is ignored.
                    if (switchDeviceControlDialog.dismissListener != null && switchDeviceControlDialog.switchAttr != null) {
                        DeviceAttr deviceAttr = switchDeviceControlDialog.switchAttr;
                        // Flips "on" to "off". Any other value, including null, becomes "on". The
                        // attribute is changed in place, so the icon, the label and the list sent
                        // to applyAttrsWithCallback all carry the new state.
                        deviceAttr.value = TextUtils.equals(deviceAttr.value, "on") ? "off" : "on";
                        // The icon and label are read after the flip. A new value of "on" gives
                        // shape_oval_ff0000 and R.string.open; "off" gives shape_oval_29c574 and
                        // R.string.close.
                        imageView.setBackgroundResource(TextUtils
                                .equals(switchDeviceControlDialog.switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                        textView.setText(TextUtils.equals(switchDeviceControlDialog.switchAttr.value, "on") ? R.string.open : R.string.close);
                        // Sends a one-element list holding the changed switch attribute, with
                        // app.curtain.ActionHandler.PANEL_RESULT as the result callback.
                        switchDeviceControlDialog.dismissListener
                                .applyAttrsWithCallback(switchDeviceControlDialog.device, Arrays.asList(switchDeviceControlDialog.switchAttr),
                                        app.curtain.ActionHandler.PANEL_RESULT);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Integer num = (Integer) this.first;
                Context context = (Context) this.second;
                Dialog dialog2 = (Dialog) this.third;
                // A null count skips opening MessageActivity (with message_type 2), but the dialog
                // is dismissed either way.
                if (num != null) {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.putExtra("message_type", 2);
                    context.startActivity(intent);
                }
                dialog2.dismiss();
                return;
            case 6:
                EditText editText = (EditText) this.first;
                ItemFilter itemFilter = (ItemFilter) this.second;
                Dialog dialog3 = (Dialog) this.third;
                String input = editText.getText().toString();
                // The dialog closes only when a non-null filter returns true for the typed text. A
                // null filter, or a false result, leaves it open.
                if (itemFilter != null && itemFilter.accept2(input, 0)) {
                    dialog3.dismiss();
                    return;
                }
                return;
            // Mode 7 lands here, as does any mode other than 4, 5 or 6. The return value of
            // accept2 is ignored, and the dialog is always dismissed.
            default:
                ItemFilter itemFilter2 = (ItemFilter) this.first;
                StrategyTriggerSensor strategyTriggerSensor = (StrategyTriggerSensor) this.second;
                Dialog dialog4 = (Dialog) this.third;
                if (itemFilter2 != null) {
                    itemFilter2.accept2(strategyTriggerSensor, 0);
                }
                dialog4.dismiss();
                return;
        }
    }

    public DialogResponseHandler(EditText target, ItemFilter itemFilter, Dialog dialog) {
        this.mode = 6;
        this.first = target;
        this.second = itemFilter;
        this.third = dialog;
    }

    /**
     * The slots are filled out of parameter order: target goes to third, mLCallback to first and
     * mLCallback2 to second. onRespond passes third, first and second, which restores the original
     * order.
     */
    public DialogResponseHandler(MLCallback target, MLCallback mLCallback, MLCallback mLCallback2) {
        this.mode = 1;
        this.third = target;
        this.first = mLCallback;
        this.second = mLCallback2;
    }

    public DialogResponseHandler(DeviceSearchPresenter deviceSearchPresenter, SearchDevice searchDevice, String deviceName) {
        this.mode = 2;
        this.first = deviceSearchPresenter;
        this.second = searchDevice;
        this.third = deviceName;
    }

    public DialogResponseHandler(MatchDnkSubscriber matchDnkSubscriber, SearchDevice searchDevice, String deviceName) {
        this.mode = 3;
        this.first = matchDnkSubscriber;
        this.second = searchDevice;
        this.third = deviceName;
    }

    public DialogResponseHandler(ItemFilter first, StrategyTriggerSensor itemFilter2, Dialog second) {
        this.mode = 7;
        this.first = first;
        this.second = itemFilter2;
        this.third = second;
    }

    public DialogResponseHandler(SwitchDeviceControlDialog switchDeviceControlDialog, ImageView imageView, TextView textView) {
        this.mode = 4;
        this.first = switchDeviceControlDialog;
        this.second = imageView;
        this.third = textView;
    }

    public DialogResponseHandler(Integer num, Context context, Dialog dialog) {
        this.mode = 5;
        this.first = num;
        this.second = context;
        this.third = dialog;
    }

    /**
     * Mode 0 layout: a pending timeout future, the network settings and the result callback, all
     * consumed by onDeviceFound.
     */
    public DialogResponseHandler(ScheduledFuture scheduledFuture, SetNetAO setNetAO, MLCallback mLCallback) {
        this.mode = 0;
        this.first = scheduledFuture;
        this.second = setNetAO;
        this.third = mLCallback;
    }

    @Override
    public void onRespond(MLResponse response) {
        // This needs a mode 1 instance, where all three slots hold MLCallbacks; with other modes
        // the casts fail.
        DeviceSubscriptions.dispatchResponse((MLCallback) this.third, (MLCallback) this.first, (MLCallback) this.second, response);
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        // This needs a mode 0 instance. The found device, the stored future, the settings and the
        // callback go to DeviceCommands together.
        DeviceCommands
                .cancelTimeoutAndSetNet((ScheduledFuture) this.first, (SetNetAO) this.second, (MLCallback) this.third, deviceInfo);
    }

}
