/*
 * Click handler for the five mode buttons of ClimateControlDialog; caseIndex picks the value
 * written to the owner's modeAttr: 0 cold, 1 hot, 2 wind, 3 wet, any other auto. For an online
 * device with a non-null modeAttr, a click writes the value and lets selectThermostatMode redraw
 * the five icons. It then rebuilds the status text from the device and sends modeAttr alone
 * through controlListener, each mode with its own result callback.
 */
package app.curtain;

import io.reactivex.functions.Consumer;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.app.entity.pojo.TextStyle;

import app.device.DeviceStatusText;

import java.util.Collections;

public final class ModeSelectConsumer implements Consumer {

    /**
     * Fixed at construction, so each instance serves exactly one mode button.
     */
    public final int caseIndex;
    /**
     * Read at click time for device, modeAttr, controlListener and selectThermostatMode.
     */
    public final ClimateControlDialog owner;
    /**
     * The five mode icons, handed as a group to selectThermostatMode on every click, whichever
     * button fired.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    /**
     * Target for the rebuilt status text.
     */
    public final TextView statusText;

    public ModeSelectConsumer(ClimateControlDialog owner, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, TextView statusText, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.statusText = statusText;
    }

    @Override
    public final void accept(Object value) {
        switch (caseIndex) {
            case 0:
                ClimateControlDialog dialog = this.owner;
                ImageView firstIconP = firstIcon;
                ImageView secondIconP = secondIcon;
                ImageView thirdIconP = thirdIcon;
                ImageView fourthIconP = fourthIcon;
                ImageView fifthIconP = fifthIcon;
                TextView statusTextP = statusText;
                // For an offline device the click changes nothing and sends nothing.
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    // A null modeAttr also ends the click with no effect.
                    if (dialog.modeAttr != null) {
                        // Written in place before the redraw and the send, so the list sent below
                        // carries "cold".
                        dialog.modeAttr.value = "cold";
                        dialog.selectThermostatMode("cold", firstIconP, secondIconP, thirdIconP, fourthIconP, fifthIconP);
                        // A null style leaves the previous text on screen.
                        TextStyle statusTextStyle = DeviceStatusText.buildStatusStyle(dialog.device);
                        if (statusTextStyle != null) {
                            statusTextP.setText(statusTextStyle.getText());
                        }
                        // With no controlListener the change stays local to the screen.
                        if (dialog.controlListener != null) {
                            // CONTROL_RESULT_4 belongs to cold; the cases pass callbacks 4 to 8 in
                            // order.
                            dialog.controlListener.applyAttrsWithCallback(dialog.device, Collections.singletonList(dialog.modeAttr), ActionHandler.CONTROL_RESULT_4);
                        }
                    }
                }
                break;
            // "hot", sent with CONTROL_RESULT_5.
            case 1:
                ClimateControlDialog dialog2 = this.owner;
                ImageView firstIconP2 = firstIcon;
                ImageView secondIconP2 = secondIcon;
                ImageView thirdIconP2 = thirdIcon;
                ImageView fourthIconP2 = fourthIcon;
                ImageView fifthIconP2 = fifthIcon;
                TextView statusTextP2 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog2.device)) {
                    if (dialog2.modeAttr != null) {
                        dialog2.modeAttr.value = "hot";
                        dialog2.selectThermostatMode("hot", firstIconP2, secondIconP2, thirdIconP2, fourthIconP2, fifthIconP2);
                        TextStyle statusTextStyle2 = DeviceStatusText.buildStatusStyle(dialog2.device);
                        if (statusTextStyle2 != null) {
                            statusTextP2.setText(statusTextStyle2.getText());
                        }
                        if (dialog2.controlListener != null) {
                            dialog2.controlListener.applyAttrsWithCallback(dialog2.device, Collections.singletonList(dialog2.modeAttr), ActionHandler.CONTROL_RESULT_5);
                        }
                    }
                }
                break;
            // "wind", sent with CONTROL_RESULT_6.
            case 2:
                ClimateControlDialog dialog3 = this.owner;
                ImageView firstIconP3 = firstIcon;
                ImageView secondIconP3 = secondIcon;
                ImageView thirdIconP3 = thirdIcon;
                ImageView fourthIconP3 = fourthIcon;
                ImageView fifthIconP3 = fifthIcon;
                TextView statusTextP3 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog3.device)) {
                    if (dialog3.modeAttr != null) {
                        dialog3.modeAttr.value = "wind";
                        dialog3.selectThermostatMode("wind", firstIconP3, secondIconP3, thirdIconP3, fourthIconP3, fifthIconP3);
                        TextStyle statusTextStyle3 = DeviceStatusText.buildStatusStyle(dialog3.device);
                        if (statusTextStyle3 != null) {
                            statusTextP3.setText(statusTextStyle3.getText());
                        }
                        if (dialog3.controlListener != null) {
                            dialog3.controlListener.applyAttrsWithCallback(dialog3.device, Collections.singletonList(dialog3.modeAttr), ActionHandler.CONTROL_RESULT_6);
                        }
                    }
                }
                break;
            // "wet", sent with CONTROL_RESULT_7.
            case 3:
                ClimateControlDialog dialog4 = this.owner;
                ImageView firstIconP4 = firstIcon;
                ImageView secondIconP4 = secondIcon;
                ImageView thirdIconP4 = thirdIcon;
                ImageView fourthIconP4 = fourthIcon;
                ImageView fifthIconP4 = fifthIcon;
                TextView statusTextP4 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog4.device)) {
                    if (dialog4.modeAttr != null) {
                        dialog4.modeAttr.value = "wet";
                        dialog4.selectThermostatMode("wet", firstIconP4, secondIconP4, thirdIconP4, fourthIconP4, fifthIconP4);
                        TextStyle statusTextStyle4 = DeviceStatusText.buildStatusStyle(dialog4.device);
                        if (statusTextStyle4 != null) {
                            statusTextP4.setText(statusTextStyle4.getText());
                        }
                        if (dialog4.controlListener != null) {
                            dialog4.controlListener.applyAttrsWithCallback(dialog4.device, Collections.singletonList(dialog4.modeAttr), ActionHandler.CONTROL_RESULT_7);
                        }
                    }
                }
                break;
            // Any other caseIndex, negatives included, means "auto" with CONTROL_RESULT_8.
            default:
                ClimateControlDialog dialog5 = this.owner;
                ImageView firstIconP5 = firstIcon;
                ImageView secondIconP5 = secondIcon;
                ImageView thirdIconP5 = thirdIcon;
                ImageView fourthIconP5 = fourthIcon;
                ImageView fifthIconP5 = fifthIcon;
                TextView statusTextP5 = statusText;
                if (DeviceStatusText.checkDeviceOnline(dialog5.device)) {
                    if (dialog5.modeAttr != null) {
                        dialog5.modeAttr.value = "auto";
                        dialog5.selectThermostatMode("auto", firstIconP5, secondIconP5, thirdIconP5, fourthIconP5, fifthIconP5);
                        TextStyle statusTextStyle5 = DeviceStatusText.buildStatusStyle(dialog5.device);
                        if (statusTextStyle5 != null) {
                            statusTextP5.setText(statusTextStyle5.getText());
                        }
                        if (dialog5.controlListener != null) {
                            dialog5.controlListener.applyAttrsWithCallback(dialog5.device, Collections.singletonList(dialog5.modeAttr), ActionHandler.CONTROL_RESULT_8);
                        }
                    }
                }
        }
    }
}
