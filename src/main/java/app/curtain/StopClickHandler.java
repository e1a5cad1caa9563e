/*
 * Handles two dialog buttons by kind. Kind 0 opens the device detail screen and closes the dialog;
 * any other kind sends a stop command through the dialog's switch attribute.
 */
package app.curtain;

import com.oblatix.app.entity.vo.DeviceAttr;

import app.device.DeviceStatusText;
import io.reactivex.functions.Consumer;
import app.util.shape.AppHelper;

import java.util.Collections;

public final class StopClickHandler implements Consumer {

    public final int kind;
    
    public final CurtainControlDialog dialog;

    public StopClickHandler(CurtainControlDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                CurtainControlDialog dialog = this.dialog;
                AppHelper.startDeviceDetailActivity(dialog.context, dialog.device.deviceId);
                // dismiss also runs the dialog's onDismiss, which sends the shutter value again.
                dialog.dismiss();
                break;
            }
            default: {
                CurtainControlDialog dialog = this.dialog;
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    DeviceAttr stopAttr = dialog.stopAttr;
                    if (stopAttr != null) {
                        // The literal "stop" is written into the shared stopAttr.
                        // CURTAIN_STOP_RESULT ignores whatever result comes back.
                        stopAttr.value = "stop";
                        DeviceAttrListener listener = dialog.listener;
                        if (listener != null) {
                            listener.applyAttrsWithCallback(dialog.device, Collections.singletonList(stopAttr), ActionHandler.CURTAIN_STOP_RESULT);
                        }
                    }
                }
                break;
            }
        }
    }
}
