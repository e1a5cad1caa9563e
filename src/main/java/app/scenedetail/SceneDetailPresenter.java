/*
 * Holds the loaded scene strategy and the copies edited on screen, and builds display text from
 * them. The callbacks fill the loaded fields. refreshDevices links each action to the device whose
 * id equals its entityId and rebuilds selectedDevices, then runs applyDeviceAttrs and showDevices.
 * buildTimerText and buildTriggerText turn the timer and the first trigger and sensor into labels.
 * SceneActionListener validates and sends the edit fields on save.
 */
package app.scenedetail;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.shome.R;

import app.constant.WeekDays;
import app.common.StringUtils;
import app.scene.DeviceActionCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SceneDetailPresenter extends d_2<SceneDetailView> {
    public Strategy strategy;
    public StrategyDetail strategyDetail;
    public StrategyTimer detailTimer;
    public List<StrategyTrigger> triggers;
    public List<StrategyTriggerSensor> triggerSensors;
    public List<Device> devices;
    public List<CyneNex> actions;
    /**
     * selectedDevices and editActions are final, so their list objects are never replaced.
     * refreshDevices clears and refills selectedDevices in place.
     */
    public final ArrayList<Device> selectedDevices;

    /**
     * isCommonly and isEnable are set on load and by the toggle callbacks; the save path writes
     * them into editStrategy.
     */
    public boolean isCommonly;
    public boolean isEnable;
    public Strategy editStrategy;
    public final List<CyneNex> editActions;
    public StrategyTrigger trigger;
    public StrategyTriggerSensor triggerSensor;
    public StrategyTimer editTimer;
    public String days;
    public String time;

    public SceneDetailPresenter(SceneDetailView view) {
        super(view);
        this.selectedDevices = new ArrayList<>();
        this.editActions = new ArrayList<>();
    }

    public static void refreshDevices(SceneDetailPresenter presenter) {
        // Nothing happens until g_2.v is false for both devices and actions, so whichever of the
        // two loads finishes second does the work.
        if (!g_2.v(presenter.devices) && !g_2.v(presenter.actions)) {
            presenter.selectedDevices.clear();
            for (CyneNex action : presenter.actions) {
                for (Device device : presenter.devices) {
                    // Matching compares device.id, not deviceId. A device that matches several
                    // actions is added once per match and keeps the last matched action in
                    // cyneNex.
                    if (device.id == action.entityId) {
                        device.cyneNex = action;
                        presenter.selectedDevices.add(device);
                    }
                }
            }
            presenter.applyDeviceAttrs();
            presenter.b.showDevices(presenter.selectedDevices);
        }
    }

    public final String buildTimerText(StrategyTimer strategyTimer) {
        String str;
        if (strategyTimer == null) {
            return "";
        }
        // timerType "3" gives the no-repeat label. Otherwise day is split on commas: seven entries
        // give the every-day label, and entries whose sorted list equals WeekDays.DAYS items 1 to
        // 5 give the workday label. Anything else is spelled out day by day.
        if (TextUtils.equals(strategyTimer.timerType, "3")) {
            str = StringUtils.getString(R.string.no_repeat);
        }
        else {
            final String[] split = strategyTimer.day.split(",");
            if (split.length == 7) {
                str = StringUtils.getString(R.string.repeat_everyday);
            }
            else if (Arrays.stream(split).sorted().collect(Collectors.toList()).equals(Arrays.asList(WeekDays.DAYS).subList(1, 6))) {
                str = StringUtils.getString(R.string.repeat_everyworkday);
            }
            else {
                final StringBuilder sb = new StringBuilder();
                // For example, day "1,3" yields "每", DAY_NAMES[0], "、", DAY_NAMES[2]. A value that
                // parses to 0 or less, or to -1 on failure, adds its separator but no name.
                for (final String s2 : split) {
                    final int parseInt = StringUtils.parseInt(s2, -1);
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("每");
                    }
                    else {
                        sb.append("、");
                    }
                    if (parseInt <= 0) {
                        continue;
                    }
                    sb.append(WeekDays.DAY_NAMES[parseInt - 1]);
                }
                str = sb.toString();
            }
        }
        return str;
    }

    public final void applyDeviceAttrs() {
        if (g_2.v(selectedDevices)) {
            return;
        }

        // Each selected device is passed to a DeviceActionCollector built on this presenter;
        // nothing runs when g_2.v is true for the list.
        selectedDevices.stream().forEach(new DeviceActionCollector(this));
    }

    public final String buildTriggerText() {
        String text;
        // Returns null without both trigger and sensor. Otherwise the text is built as "当", then
        // spaceName and "的" if present, then deviceTypeName. A non-empty changeTo then adds "触发时";
        // otherwise attrName, the operator text and numberValue are added, e.g. deviceTypeName T,
        // attrName A and numberValue 30 give 当TA, the operator text, then 30.
        if (this.trigger == null || this.triggerSensor == null) {
            text = null;
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append("当");
            if (!TextUtils.isEmpty((CharSequence)this.trigger.spaceName)) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(this.trigger.spaceName);
                sb2.append("的");
                sb.append(sb2.toString());
            }
            sb.append(this.trigger.deviceTypeName);
            if (!TextUtils.isEmpty((CharSequence)this.triggerSensor.changeTo)) {
                sb.append("触发时");
            }
            else {
                sb.append(this.triggerSensor.attrName);
                sb.append(StrategyTriggerSensor.getOperatorDesc(this.triggerSensor.operator));
                sb.append(this.triggerSensor.numberValue);
            }
            text = sb.toString();
        }
        return text;
    }
}
