/*
 * Click handler shared by the fan-speed buttons of ClimateControlDialog; caseIndex picks which
 * wind attribute of the owner changes and to what value. Each case first requires the device to be
 * online and the attribute to be non-null. It then writes the new value, calls the owner's select
 * method to redraw four icons, rebuilds the status text, and sends that single attribute through
 * controlListener with its own result callback. Cases 0, 5, 6 and the default drive windAttr
 * through selectThermostatWind; cases 1 to 4 drive freshAirWindAttr through selectFreshAirWind.
 */
package app.curtain;

import io.reactivex.functions.Consumer;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.app.entity.pojo.TextStyle;

import app.device.DeviceStatusText;

import java.util.Collections;

public final class FanSpeedConsumer implements Consumer {

    /**
     * Chooses the branch in accept. For windAttr: 0 is auto, 5 low, 6 middle, and any other value
     * high. For freshAirWindAttr: 1 is low, 2 middle, 3 high, 4 auto.
     */
    public final int caseIndex;
    /**
     * Read at click time for device, both wind attributes, controlListener and the select methods,
     * not at construction.
     */
    public final ClimateControlDialog owner;
    /**
     * The four icons of one speed row, passed unchanged to the select method, which decides how
     * each one is drawn.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    /**
     * Receives the rebuilt status text after each change.
     */
    public final TextView statusText;

    public FanSpeedConsumer(ClimateControlDialog owner, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, TextView statusText, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.statusText = statusText;
    }

    @Override
    public final void accept(Object value) {
        switch (caseIndex) {
            case 0:
                ClimateControlDialog dialog = this.owner;
                // Local copies of the fields; every case below repeats this same pattern with its
                // own locals and only the attribute, value, select method and callback differ.
                ImageView firstIconP = firstIcon;
                ImageView secondIconP = secondIcon;
                ImageView thirdIconP = thirdIcon;
                ImageView fourthIconP = fourthIcon;
                TextView statusTextP = statusText;
                // An offline device turns the click into a no-op: no value change, no redraw,
                // nothing sent.
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    // A null windAttr likewise ends the click with no effect.
                    if (dialog.windAttr != null) {
                        // The attribute object is changed in place before the redraw and the send,
                        // so the list sent below carries "auto".
                        dialog.windAttr.value = "auto";
                        // The same string that was stored is passed here, so the icon drawing
                        // follows the stored value.
                        dialog.selectThermostatWind("auto", firstIconP, secondIconP, thirdIconP, fourthIconP);
                        // A null style leaves the previous status text on screen.
                        TextStyle statusTextStyle = DeviceStatusText.buildStatusStyle(dialog.device);
                        if (statusTextStyle != null) {
                            statusTextP.setText(statusTextStyle.getText());
                        }
                        // Without a controlListener the icons and text still change locally, but
                        // nothing is sent.
                        if (dialog.controlListener != null) {
                            // Collections.singletonList sends only this one attribute, as an
                            // immutable one-element list, with CONTROL_RESULT_16 as the callback.
                            dialog.controlListener.applyAttrsWithCallback(dialog.device, Collections.singletonList(dialog.windAttr), ActionHandler.CONTROL_RESULT_16);
                        }
                    }
                }
                break;
            // freshAirWindAttr set to "low", sent with CONTROL_RESULT_9.
            case 1:
                ClimateControlDialog dialog2 = this.owner;
                ImageView firstIconP2 = firstIcon;
                ImageView secondIconP2 = secondIcon;
                ImageView thirdIconP2 = thirdIcon;
                ImageView fourthIconP2 = fourthIcon;
                TextView statusTextP2 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog2.device)) {
                    if (dialog2.freshAirWindAttr != null) {
                        dialog2.freshAirWindAttr.value = "low";
                        dialog2.selectFreshAirWind("low", firstIconP2, secondIconP2, thirdIconP2, fourthIconP2);
                        TextStyle statusTextStyle2 = DeviceStatusText.buildStatusStyle(dialog2.device);
                        if (statusTextStyle2 != null) {
                            statusTextP2.setText(statusTextStyle2.getText());
                        }
                        if (dialog2.controlListener != null) {
                            dialog2.controlListener.applyAttrsWithCallback(dialog2.device, Collections.singletonList(dialog2.freshAirWindAttr), ActionHandler.CONTROL_RESULT_9);
                        }
                    }
                }
                break;
            // freshAirWindAttr set to "middle", sent with CONTROL_RESULT_10.
            case 2:
                ClimateControlDialog dialog3 = this.owner;
                ImageView firstIconP3 = firstIcon;
                ImageView secondIconP3 = secondIcon;
                ImageView thirdIconP3 = thirdIcon;
                ImageView fourthIconP3 = fourthIcon;
                TextView statusTextP3 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog3.device)) {
                    if (dialog3.freshAirWindAttr != null) {
                        dialog3.freshAirWindAttr.value = "middle";
                        dialog3.selectFreshAirWind("middle", firstIconP3, secondIconP3, thirdIconP3, fourthIconP3);
                        TextStyle statusTextStyle3 = DeviceStatusText.buildStatusStyle(dialog3.device);
                        if (statusTextStyle3 != null) {
                            statusTextP3.setText(statusTextStyle3.getText());
                        }
                        if (dialog3.controlListener != null) {
                            dialog3.controlListener.applyAttrsWithCallback(dialog3.device, Collections.singletonList(dialog3.freshAirWindAttr), ActionHandler.CONTROL_RESULT_10);
                        }
                    }
                }
                break;
            // freshAirWindAttr set to "high", sent with CONTROL_RESULT_11.
            case 3:
                ClimateControlDialog dialog4 = this.owner;
                ImageView firstIconP4 = firstIcon;
                ImageView secondIconP4 = secondIcon;
                ImageView thirdIconP4 = thirdIcon;
                ImageView fourthIconP4 = fourthIcon;
                TextView statusTextP4 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog4.device)) {
                    if (dialog4.freshAirWindAttr != null) {
                        dialog4.freshAirWindAttr.value = "high";
                        dialog4.selectFreshAirWind("high", firstIconP4, secondIconP4, thirdIconP4, fourthIconP4);
                        TextStyle statusTextStyle4 = DeviceStatusText.buildStatusStyle(dialog4.device);
                        if (statusTextStyle4 != null) {
                            statusTextP4.setText(statusTextStyle4.getText());
                        }
                        if (dialog4.controlListener != null) {
                            dialog4.controlListener.applyAttrsWithCallback(dialog4.device, Collections.singletonList(dialog4.freshAirWindAttr), ActionHandler.CONTROL_RESULT_11);
                        }
                    }
                }
                break;
            // Fresh-air "auto" with CONTROL_RESULT_12; thermostat "auto" is case 0, not this one.
            case 4:
                ClimateControlDialog dialog5 = this.owner;
                ImageView firstIconP5 = firstIcon;
                ImageView secondIconP5 = secondIcon;
                ImageView thirdIconP5 = thirdIcon;
                ImageView fourthIconP5 = fourthIcon;
                TextView statusTextP5 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog5.device)) {
                    if (dialog5.freshAirWindAttr != null) {
                        dialog5.freshAirWindAttr.value = "auto";
                        dialog5.selectFreshAirWind("auto", firstIconP5, secondIconP5, thirdIconP5, fourthIconP5);
                        TextStyle statusTextStyle5 = DeviceStatusText.buildStatusStyle(dialog5.device);
                        if (statusTextStyle5 != null) {
                            statusTextP5.setText(statusTextStyle5.getText());
                        }
                        if (dialog5.controlListener != null) {
                            dialog5.controlListener.applyAttrsWithCallback(dialog5.device, Collections.singletonList(dialog5.freshAirWindAttr), ActionHandler.CONTROL_RESULT_12);
                        }
                    }
                }
                break;
            // Back to windAttr and selectThermostatWind: "low" with CONTROL_RESULT_13.
            case 5:
                ClimateControlDialog dialog6 = this.owner;
                ImageView firstIconP6 = firstIcon;
                ImageView secondIconP6 = secondIcon;
                ImageView thirdIconP6 = thirdIcon;
                ImageView fourthIconP6 = fourthIcon;
                TextView statusTextP6 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog6.device)) {
                    if (dialog6.windAttr != null) {
                        dialog6.windAttr.value = "low";
                        dialog6.selectThermostatWind("low", firstIconP6, secondIconP6, thirdIconP6, fourthIconP6);
                        TextStyle statusTextStyle6 = DeviceStatusText.buildStatusStyle(dialog6.device);
                        if (statusTextStyle6 != null) {
                            statusTextP6.setText(statusTextStyle6.getText());
                        }
                        if (dialog6.controlListener != null) {
                            dialog6.controlListener.applyAttrsWithCallback(dialog6.device, Collections.singletonList(dialog6.windAttr), ActionHandler.CONTROL_RESULT_13);
                        }
                    }
                }
                break;
            // windAttr set to "middle", sent with CONTROL_RESULT_14.
            case 6:
                ClimateControlDialog dialog7 = this.owner;
                ImageView firstIconP7 = firstIcon;
                ImageView secondIconP7 = secondIcon;
                ImageView thirdIconP7 = thirdIcon;
                ImageView fourthIconP7 = fourthIcon;
                TextView statusTextP7 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog7.device)) {
                    if (dialog7.windAttr != null) {
                        dialog7.windAttr.value = "middle";
                        dialog7.selectThermostatWind("middle", firstIconP7, secondIconP7, thirdIconP7, fourthIconP7);
                        TextStyle statusTextStyle7 = DeviceStatusText.buildStatusStyle(dialog7.device);
                        if (statusTextStyle7 != null) {
                            statusTextP7.setText(statusTextStyle7.getText());
                        }
                        if (dialog7.controlListener != null) {
                            dialog7.controlListener.applyAttrsWithCallback(dialog7.device, Collections.singletonList(dialog7.windAttr), ActionHandler.CONTROL_RESULT_14);
                        }
                    }
                }
                break;
            // Any caseIndex not matched above, including negatives and values above 6, sets
            // windAttr to "high" with CONTROL_RESULT_15.
            default:
                ClimateControlDialog dialog8 = this.owner;
                ImageView firstIconP8 = firstIcon;
                ImageView secondIconP8 = secondIcon;
                ImageView thirdIconP8 = thirdIcon;
                ImageView fourthIconP8 = fourthIcon;
                TextView statusTextP8 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog8.device)) {
                    if (dialog8.windAttr != null) {
                        dialog8.windAttr.value = "high";
                        dialog8.selectThermostatWind("high", firstIconP8, secondIconP8, thirdIconP8, fourthIconP8);
                        TextStyle statusTextStyle8 = DeviceStatusText.buildStatusStyle(dialog8.device);
                        if (statusTextStyle8 != null) {
                            statusTextP8.setText(statusTextStyle8.getText());
                        }
                        if (dialog8.controlListener != null) {
                            dialog8.controlListener.applyAttrsWithCallback(dialog8.device, Collections.singletonList(dialog8.windAttr), ActionHandler.CONTROL_RESULT_15);
                        }
                    }
                }
        }
    }
}
