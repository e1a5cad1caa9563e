/*
 * Holds five untyped references whose meaning depends on which constructor built the instance.
 * Built from a DeviceControlDialog and its views, accept toggles the device's defence state
 * through HomeApi, and onResult shows a successful change in the dialog's views. Built from a
 * Device, a list of attribute codes, a sensor and two pickers, onItemSelected sets the sensor's
 * trigger attribute and rebinds the pickers. Calling a method on an instance built by the other
 * constructor fails its casts with ClassCastException.
 */
package app.curtain;

import android.widget.ImageView;
import android.widget.TextView;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.shome.R;
import com.oblatix.widget.picker.PickerView;

import app.api.HomeApi;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.device.DialogUtils;
import io.reactivex.functions.Consumer;
import app.home.presenter.ControlCallback;
import app.home.presenter.HomePresenter;
import app.mesh.ListenerAdapter;
import app.wheel.OnItemSelectedListener;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public final class DefenceToggleHandler implements Consumer, ResultCallback, OnItemSelectedListener {

    public final Object context;

    public final Object items;

    public final Object picker1;

    public final Object picker2;

    public final Object sensor;

    /**
     * The kind argument is not stored, so every instance from this constructor behaves the same.
     */
    public DefenceToggleHandler(DeviceControlDialog context, TextView statusView, ImageView iconView, ImageView actionView, TextView nameView, int kind) { this.context = context;this.items = statusView;this.picker1 = iconView;this.picker2 = actionView;this.sensor = nameView; }

    public DefenceToggleHandler(Device context, List items, StrategyTriggerSensor sensor, PickerView picker1, PickerView picker2) { this.context = context;this.items = items;this.sensor = sensor;this.picker1 = picker1;this.picker2 = picker2; }

    @Override
    public void onItemSelected(int index) {Device device = (Device) context;List<String> all = (List<String>) items;StrategyTriggerSensor trigger = (StrategyTriggerSensor) sensor;PickerView attrPV = (PickerView) picker1;PickerView operatorPV = (PickerView) picker2;

        // index selects an attribute code from the list, and an index outside the list throws. A
        // code with no matching attribute leaves the trigger and both pickers unchanged.
        DeviceAttr attr = DeviceAttrFinder.findAttrByCode(device, all.get(index));
        if (attr != null) {
            trigger.attrCode = attr.attributeCode;
            trigger.attrName = attr.attributeName;
            DialogUtils.bindAttrPicker(attrPV, attr, trigger);
            DialogUtils.bindOperatorPicker(operatorPV, attr, trigger);
        }
    }

    @Override
    public void accept(Object res) {DeviceControlDialog dialog = (DeviceControlDialog) context;TextView state = (TextView) items;ImageView defenceIcon = (ImageView) picker1;ImageView defenceAction = (ImageView) picker2;TextView defenceText = (TextView) sensor;
        if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
            ListenerAdapter actionListener = dialog.actionListener;
            if (actionListener != null) {
                Device device = dialog.device;
                // Requests the opposite of the current local state, for this one device id only. A
                // fresh handler over the same views is passed to ControlCallback as the result
                // callback.
                boolean enable = !device.isDefenceOn();
                DefenceToggleHandler callback = new DefenceToggleHandler(dialog, state, defenceIcon, defenceAction, defenceText, 1);
                HomePresenter presenter = (HomePresenter) actionListener.target;
                Observable<BaseResult<Object>> request = HomeApi.batchUpdateDeviceDefenceStatus(enable, Collections.singletonList(device.id));
                ControlCallback observer = new ControlCallback(presenter, callback);
                request.subscribe(observer);
                presenter.b(observer);
            }
        }
    }

    /**
     * The result must be a Boolean, and a null result throws on unboxing. When it is false,
     * nothing changes.
     */
    @Override
    public void onResult(Object t) {DeviceControlDialog dialog = (DeviceControlDialog) context;TextView state = (TextView) items;ImageView defenceIcon = (ImageView) picker1;ImageView defenceAction = (ImageView) picker2;TextView defenceText = (TextView) sensor;Boolean success = (Boolean) t;if (success) {
        // Flips the status locally without fetching it again: "0" when defence was on and "1" when
        // it was off. The status text, icon, action button and label are then redrawn from
        // isDefenceOn after the flip.
        dialog.device.bufangStatus = dialog.device.isDefenceOn() ? "0" : "1";
        TextStyle style = DeviceStatusText.buildStatusStyle(dialog.device);
        if (style != null) {
            state.setText(style.getText());
        }
        defenceIcon.setImageResource(dialog.device.isDefenceOn() ? R.drawable.img_defence_on : R.drawable.img_defence_off);
        defenceAction.setImageResource(dialog.device.isDefenceOn() ? R.drawable.ic_defence_action_off : R.drawable.ic_defence_action_on);
        defenceAction.setBackgroundResource(dialog.device.isDefenceOn() ? R.drawable.shape_oval_f1f1f1 : R.drawable.shape_oval_29c574);
        defenceText.setText(dialog.device.isDefenceOn() ? R.string.defence_unset : R.string.defence_set);
    }}
}
