/*
 * Click handler for a power toggle in ClimateControlDialog that flips the owner's switchAttr
 * between "on" and "off", recolours the toggle view and sends the attribute through
 * controlListener. Nothing happens unless the device is online and switchAttr is non-null; with no
 * controlListener the flip stays local.
 */
package app.curtain;

import io.reactivex.functions.Consumer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.oblatix.shome.R;

import app.device.DeviceStatusText;

import java.util.Collections;

/**
 * Click handler for a switch toggle in ClimateControlDialog. caseIndex only chooses the result
 * callback: 0 uses FIRST_SWITCH_RESULT, 1 uses SECOND_SWITCH_RESULT, and any other value uses
 * THIRD_SWITCH_RESULT.
 */
public final class PowerToggleConsumer implements Consumer {

    /**
     * In accept the branches pass CONTROL_RESULT_1, CONTROL_RESULT_2 and CONTROL_RESULT_3
     * respectively; everything else in each branch is identical.
     */
    public final int caseIndex;
    public final ClimateControlDialog owner;
    /**
     * The view whose background shows the switch state after each flip.
     */
    public final ImageView toggleView;

    public PowerToggleConsumer(ClimateControlDialog owner, ImageView toggleView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.toggleView = toggleView;
    }

    @Override
    public final void accept(Object value) {
        switch (caseIndex) {
            case 0:
                ClimateControlDialog dialog = this.owner;
                ImageView toggleViewP = toggleView;
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    if (dialog.switchAttr != null) {
                        // TextUtils.equals accepts null, so any value other than exactly "on",
                        // null included, becomes "on", and "on" becomes "off". Example: "off"
                        // turns "on", and the background below becomes shape_oval_ff0000.
                        dialog.switchAttr.value = TextUtils.equals(dialog.switchAttr.value, "on") ? "off" : "on";
                        // Reads the value just written: "on" gives shape_oval_ff0000, anything
                        // else shape_oval_29c574.
                        toggleViewP.setBackgroundResource(TextUtils.equals(dialog.switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                        if (dialog.controlListener != null) {
                            // Only switchAttr is sent, as a one-element list.
                            dialog.controlListener.applyAttrsWithCallback(dialog.device, Collections.singletonList(dialog.switchAttr), ActionHandler.CONTROL_RESULT_1);
                        }
                    }
                }
                break;
            case 1:
                ClimateControlDialog dialog2 = this.owner;
                ImageView toggleViewP2 = toggleView;
                if (DeviceStatusText.checkDeviceOnline(dialog2.device)) {
                    if (dialog2.switchAttr != null) {
                        dialog2.switchAttr.value = TextUtils.equals(dialog2.switchAttr.value, "on") ? "off" : "on";
                        toggleViewP2.setBackgroundResource(TextUtils.equals(dialog2.switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                        if (dialog2.controlListener != null) {
                            dialog2.controlListener.applyAttrsWithCallback(dialog2.device, Collections.singletonList(dialog2.switchAttr), ActionHandler.CONTROL_RESULT_2);
                        }
                    }
                }
                break;
            default:
                ClimateControlDialog dialog3 = this.owner;
                ImageView toggleViewP3 = toggleView;
                if (DeviceStatusText.checkDeviceOnline(dialog3.device)) {
                    if (dialog3.switchAttr != null) {
                        dialog3.switchAttr.value = TextUtils.equals(dialog3.switchAttr.value, "on") ? "off" : "on";
                        toggleViewP3.setBackgroundResource(TextUtils.equals(dialog3.switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                        if (dialog3.controlListener != null) {
                            dialog3.controlListener.applyAttrsWithCallback(dialog3.device, Collections.singletonList(dialog3.switchAttr), ActionHandler.CONTROL_RESULT_3);
                        }
                    }
                }
        }
    }
}
