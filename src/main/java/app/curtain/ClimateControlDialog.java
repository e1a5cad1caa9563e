/*
 * Shows a bottom-aligned control sheet for one device: a header with its icon, name and status
 * text, plus one of three ViewStub panels picked by typeCode and bound to DeviceAttr fields found
 * for that device. The launching code must set device, and may set controlListener, before the
 * view is created. Throttled clicks go to ModeSelectConsumer, FanSpeedConsumer and
 * PowerToggleConsumer with this dialog, their views and an int argument. Releasing a slider stores
 * the temperature in its attribute and sends it through controlListener. On dismiss the active
 * type's attributes are sent together with applyAttrs.
 */
package app.curtain;

import com.jakewharton.rxbinding3.view.RxView;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.g_2;
import androidx.fragment.app.DialogFragment;

import app.common.StringUtils;
import app.defence.DeviceFilter;
import app.device.AttrCodePredicate;
import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;
import app.mesh.ListenerAdapter;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.shome.R;


import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DeviceAttr fields are filled in onViewCreated only for the panel that was inflated and are
 * read again in onDismiss. Fields belonging to the other two device types keep their default null
 * unless something else assigned them.
 */
public class ClimateControlDialog extends DialogFragment {

    /**
     * Passed as the int argument to FanSpeedConsumer for the thermostat's auto-wind button and to
     * PowerToggleConsumer for the fresh air switch.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Read in onViewCreated, onDismiss and onReceive; onReceive compares its id against incoming
     * events.
     */
    public Device device;

    /**
     * Optional. When it is null, a slider release changes only the local attribute and the
     * description, and dismissing sends nothing.
     */
    public DeviceAttrListener controlListener;

    public Context context;

    /**
     * Holds the power attribute of whichever panel was inflated. A value of "on" selects the
     * shape_oval_ff0000 drawable and any other value selects shape_oval_29c574.
     */
    public DeviceAttr switchAttr;

    /**
     * Thermostat mode; its value is matched against "cold", "hot", "wind", "wet" and "auto" in
     * selectThermostatMode.
     */
    public DeviceAttr modeAttr;

    public DeviceAttr temperatureAttr;

    public DeviceAttr windAttr;

    /**
     * Used only by the fresh air panel, separate from windAttr so each type's onDismiss list picks
     * its own fan attribute.
     */
    public DeviceAttr freshAirWindAttr;

    public DeviceAttr floorTemperatureAttr;

    /**
     * Kept as a field so onReceive can rename the header after creation; it is null until
     * onViewCreated runs, which onReceive checks.
     */
    public TextView nameView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and is paired with g_2.L(this) at the end of onDismiss.
        g_2.H(this);
        return inflater.inflate(R.layout.view_etc_device_control_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available here because onStart runs after onCreateDialog. The window is
        // pinned to the bottom, stretched to full width and given a transparent background, so
        // only the inflated layout draws one.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * device must be non-null here: it is dereferenced for the icon, name and cyneNex
     * before any null check.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        ImageView detailView = view.findViewById(R.id.iv_device_detail);
        ImageView iconView = view.findViewById(R.id.ic_device_icon);
        nameView = view.findViewById(R.id.tv_device_name);
        TextView descView = view.findViewById(R.id.tv_device_desc);

        // 设置图标和名称
        iconView.setImageResource(DeviceStatusText.iconForType(device.typeCode));
        // The icon comes from typeCode alone, while the name is the device's own display name that
        // onReceive can later replace.
        nameView.setText(device.deviceName);

        // Syncing runs before buildStatusStyle, so the description reflects the values taken from
        // cyneNex.attrs whenever cyneNex is present.
        if (device.cyneNex != null) {
            DeviceAttrFinder.syncAttrValues(device.attributesEntities, device.cyneNex.attrs);
        }

        // 设置描述
        TextStyle textStyle = DeviceStatusText.buildStatusStyle(device);
        if (textStyle != null) {
            descView.setText(textStyle.getText());
        }

        // throttleFirst passes the first click and drops any further clicks in the next 1000 ms.
        // The same throttling guards every control button below.
        RxView.clicks(detailView)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new ListenerAdapter(this));

        // 加载ViewStub
        ViewStub airSystemStub = view.findViewById(R.id.vs_air_system);
        // The layout holds all three panels as stubs. Only the one matching typeCode is inflated,
        // and the others never create views.
        ViewStub floorHeatingStub = view.findViewById(R.id.vs_floor_heating);
        ViewStub thermostatStub = view.findViewById(R.id.vs_thermostat);

        DeviceAttr modelAttr = null;
        if(device != null && !g_2.v(device.attributesEntities)) {
            modelAttr = device.attributesEntities.stream()
                .filter(DeviceFilter.IS_DEVICE_PRESENT)
                .findFirst()
                .orElse(null);
        }

        // typeCode must equal one of three exact strings. Any other type gets only the header and
        // the detail button, with no control panel.
        if(device != null) {
            // 温控器控制面板
            if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_thermostat")) {
                // ViewStub.inflate can run only once per stub, so the controls are looked up in
                // the returned panel view rather than in the dialog root.
                View view1 = thermostatStub.inflate();
                ImageView ivCold = view1.findViewById(R.id.iv_cold);
                ImageView ivHot = view1.findViewById(R.id.iv_hot);
                ImageView ivWind = view1.findViewById(R.id.iv_wind);
                ImageView ivWet = view1.findViewById(R.id.iv_wet);
                ImageView ivAuto = view1.findViewById(R.id.iv_model_auto);
                ImageView ivSwitch = view1.findViewById(R.id.iv_switch);
                ImageView ivWindLow = view1.findViewById(R.id.iv_wind_low);
                ImageView ivWindMiddle = view1.findViewById(R.id.iv_wind_middle);
                ImageView ivWindHigh = view1.findViewById(R.id.iv_wind_high);
                ImageView ivWindAuto = view1.findViewById(R.id.iv_wind_auto);
                TextView tvTemperature = view1.findViewById(R.id.tv_temperature);
                AppCompatSeekBar seekBar = view1.findViewById(R.id.sb_temperature);

                switchAttr = DeviceAttrFinder.findThermostatSwitchAttr(device);
                if (switchAttr != null) {
                    ivSwitch.setBackgroundResource(TextUtils.equals(switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                }

                modeAttr = DeviceAttrFinder.findThermostatModeAttr(device);
                if (modeAttr != null) {
                    selectThermostatMode(modeAttr.value, ivCold, ivHot, ivWind, ivWet, ivAuto);
                }
                // Reset to null first so that an empty or null attribute list leaves no wind
                // selection, instead of a value kept from an earlier assignment. Unlike the other
                // attributes, it is found with the WK_WIND_CONTROL_ATTR predicate rather than a
                // DeviceAttrFinder helper.
                windAttr = null;
                if(device != null && !g_2.v(device.attributesEntities)) {
                    windAttr = (DeviceAttr) device.attributesEntities.stream()
                        .filter(AttrCodePredicate.WK_WIND_CONTROL_ATTR)
                        .findFirst()
                        .orElse(null);
                }
                if (windAttr != null) {
                    selectThermostatWind(windAttr.value, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto);
                }


                // -10086 marks a missing min/max in the specs
                double[] range = null;
                temperatureAttr = DeviceAttrFinder.findWkTemperatureAttr(device);
                if(temperatureAttr != null) {
                    try {
                        range = new double[2];
                        JSONObject jsonObject = new JSONObject(temperatureAttr.specs);
                        Object rangeMin = jsonObject.get("min");
                        Object rangeMax = jsonObject.get("max");
                        range[0] = StringUtils.toDouble(rangeMin, -10086);
                        range[1] = StringUtils.toDouble(rangeMax, -10086);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        range = null;
                    }
                }
                // The slider and the temperature text are set up only when both bounds parsed.
                // Otherwise they keep their layout defaults, and no listener is attached.
                if(temperatureAttr != null && range != null && range[0] != -10086 && range[1] != -10086) {
                    double temperature = StringUtils.parseDouble(temperatureAttr.value, 0);
                    double min = range[0];
                    double interval = range[1] - range[0];
                    tvTemperature.setText(StringUtils.getFormattedString(R.string.temperature_unit, temperature));
                    // The value is mapped to a 0–100 percentage of the range. Example: min 16, max
                    // 32, value 24 gives interval 16 and progress (24-16)/16*100 = 50. Values
                    // outside the range produce progress outside 0–100, which SeekBar clamps.
                    seekBar.setProgress((int) ((temperature - min) / interval * 100));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Inverse of the mapping above, computed in double and then truncated.
                            // Example: with min 16 and interval 16, progress 50 gives 24, and
                            // progress 33 gives 16 + 5.28 = 21.28, shown as 21.
                            int temperature = (int) (min + interval * progress / 100);
                            tvTemperature.setText(StringUtils.getFormattedString(R.string.temperature_unit, temperature));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // update attr
                            if(!DeviceStatusText.checkDeviceOnline(device)) {
                                // When the device is offline the slider stays where it was
                                // released, but the attribute keeps its old value and nothing is
                                // sent.
                                return;
                            }
                            // 修改pojo数据, 发送给设备,设置回调
                            if(temperatureAttr != null) {
                                // Recomputed from the final progress with the same truncation as
                                // the live label, so the stored value matches what the user last
                                // saw.
                                int temperature = (int) (min + interval * seekBar.getProgress() / 100);
                                // The shared DeviceAttr is mutated in place. buildStatusStyle just
                                // after sees the new value, and onDismiss sends it again with the
                                // rest.
                                temperatureAttr.value = String.valueOf(temperature);

                                // 设置描述
                                TextStyle textStyle = DeviceStatusText.buildStatusStyle(device);
                                if (textStyle != null) {
                                    descView.setText(textStyle.getText());
                                }

                                // 执行controlListener
                                if(controlListener != null) {
                                    // Only the changed attribute is sent, and the callback's
                                    // status is ignored.
                                    controlListener.applyAttrsWithCallback(device, Collections.singletonList(temperatureAttr), status -> {
                                    });
                                }

                            }
                        }
                    });
                }

                // The power consumer's int argument differs per panel: 2 here, 1 for floor heating
                // and DEFAULT_TYPE for the fresh air system.
                RxView.clicks(ivSwitch)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new PowerToggleConsumer(this, ivSwitch, 2));
                // Each mode button's consumer receives all five mode views, descView and its own
                // index from 0 to 4, in the order cold, hot, wind, wet, auto.
                RxView.clicks(ivCold)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ModeSelectConsumer(this,ivCold, ivHot, ivWind, ivWet, ivAuto, descView,  0));
                RxView.clicks(ivHot)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ModeSelectConsumer(this,ivCold, ivHot, ivWind, ivWet, ivAuto, descView, 1));
                RxView.clicks(ivWind)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ModeSelectConsumer(this, ivCold, ivHot, ivWind, ivWet, ivAuto, descView, 2));
                RxView.clicks(ivWet)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ModeSelectConsumer(this, ivCold, ivHot, ivWind, ivWet, ivAuto, descView, 3));
                RxView.clicks(ivAuto)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ModeSelectConsumer(this, ivCold, ivHot, ivWind, ivWet, ivAuto, descView, 4));


                // Thermostat fan buttons use indices 5, 6 and 7, plus DEFAULT_TYPE for auto. The
                // fresh air panel reuses 1 to 4 with its own consumers.
                RxView.clicks(ivWindLow)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 5));
                RxView.clicks(ivWindMiddle)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 6));
                RxView.clicks(ivWindHigh)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 7));
                RxView.clicks(ivWindAuto)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, DEFAULT_TYPE));
            } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_fresh_air_system")) {
                // The fresh air panel has a power switch and four fan buttons but no temperature
                // slider.
                View view2 = airSystemStub.inflate();
                ImageView ivSwitch = view2.findViewById(R.id.iv_switch);
                ImageView ivWindLow = view2.findViewById(R.id.iv_wind_low);
                ImageView ivWindMiddle = view2.findViewById(R.id.iv_wind_middle);
                ImageView ivWindHigh = view2.findViewById(R.id.iv_wind_high);
                ImageView ivWindAuto = view2.findViewById(R.id.iv_air_wind_auto);

                // The fresh air system's power state comes from its own switch, not the
                // thermostat's.
                switchAttr = DeviceAttrFinder.findFreshAirSwitchAttr(device);
                if (switchAttr != null) {
                    ivSwitch.setBackgroundResource(TextUtils.equals(switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                }

                // The fan selection is drawn with selectFreshAirWind, which clears all four
                // buttons first, unlike the thermostat's wind helper.
                freshAirWindAttr = DeviceAttrFinder.findFreshAirWindAttr(device);
                if (freshAirWindAttr != null) {
                    selectFreshAirWind(freshAirWindAttr.value, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto);
                }

                RxView.clicks(ivSwitch)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new PowerToggleConsumer(this, ivSwitch, DEFAULT_TYPE));

                // Fresh air fan indices run 1 to 4 for low, middle, high and auto.
                RxView.clicks(ivWindLow)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 1));
                RxView.clicks(ivWindMiddle)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 2));
                RxView.clicks(ivWindHigh)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 3));
                RxView.clicks(ivWindAuto)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new FanSpeedConsumer(this, ivWindLow, ivWindMiddle, ivWindHigh, ivWindAuto, descView, 4));

            } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_floor_heating")) {
                // The floor heating panel has a power switch, a device image and a temperature
                // slider, but no mode or fan controls.
                View view3 = floorHeatingStub.inflate();

                ImageView ivImg = view3.findViewById(R.id.iv_device_img);
                ImageView ivSwitch = view3.findViewById(R.id.iv_switch);
                TextView tvTemperature = view3.findViewById(R.id.tv_temperature);
                AppCompatSeekBar seekBar = view3.findViewById(R.id.sb_temperature);

                // For floor heating its switch drives both the power icon and the device
                // image.
                switchAttr = DeviceAttrFinder.findFloorHeatingSwitchAttr(device);
                if(switchAttr != null) {
                    ivSwitch.setBackgroundResource(TextUtils.equals(switchAttr.value, "on") ? R.drawable.shape_oval_ff0000 : R.drawable.shape_oval_29c574);
                    ivImg.setImageResource(TextUtils.equals(switchAttr.value, "on") ? R.drawable.img_device_floor_heating_on : R.drawable.img_device_floor_heating_off);
                }

                // Same parsing and -10086 rejection as the thermostat range, applied to
                // floorTemperatureAttr's specs.
                double[] range = null;
                floorTemperatureAttr = DeviceAttrFinder.findFloorHeatingTemperatureAttr(device);
                if(floorTemperatureAttr != null) {
                    try {
                        range = new double[2];
                        JSONObject jsonObject = new JSONObject(floorTemperatureAttr.specs);
                        Object rangeMin = jsonObject.get("min");
                        Object rangeMax = jsonObject.get("max");
                        range[0] = StringUtils.toDouble(rangeMin, -10086);
                        range[1] = StringUtils.toDouble(rangeMax, -10086);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        range = null;
                    }
                }
                // Same percentage mapping as the thermostat slider. For example, min 5, max 35 and
                // value 20 give progress 50.
                if(floorTemperatureAttr != null && range != null && range[0] != -10086 && range[1] != -10086) {
                    double temperature = StringUtils.parseDouble(floorTemperatureAttr.value, 0);
                    double min = range[0];
                    double interval = range[1] - range[0];
                    tvTemperature.setText(StringUtils.getFormattedString(R.string.temperature_unit, temperature));
                    seekBar.setProgress((int) ((temperature - min) / interval * 100));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            int temperature = (int) (min + interval * progress / 100);
                            tvTemperature.setText(StringUtils.getFormattedString(R.string.temperature_unit, temperature));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // update attr
                            if(!DeviceStatusText.checkDeviceOnline(device)) {
                                // An offline device leaves floorTemperatureAttr unchanged, as in
                                // the thermostat listener.
                                return;
                            }
                            // 修改pojo数据, 发送给设备,设置回调
                            if(floorTemperatureAttr != null) {
                                int temperature = (int) (min + interval * seekBar.getProgress() / 100);
                                floorTemperatureAttr.value = String.valueOf(temperature);

                                // 设置描述
                                TextStyle textStyle = DeviceStatusText.buildStatusStyle(device);
                                if (textStyle != null) {
                                    descView.setText(textStyle.getText());
                                }

                                // 执行controlListener
                                if(controlListener != null) {
                                    // Sends only the floor temperature attribute and ignores the
                                    // status passed back.
                                    controlListener.applyAttrsWithCallback(device, Collections.singletonList(floorTemperatureAttr), status -> {
                                    });
                                }

                            }
                        }
                    });
                }

                // No click handler is bound to the device image, so it changes only when the view
                // is created.
                RxView.clicks(ivSwitch)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new PowerToggleConsumer(this, ivSwitch, 1));
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sends nothing without a listener or a device, but g_2.L(this) below still runs.
        if(controlListener != null && device != null) {
            List<DeviceAttr> attrs = null;
            // The same typeCode strings as in onViewCreated decide which fields are gathered. Any
            // other type leaves attrs null.
            if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_thermostat")) {
                // Arrays.asList accepts null entries, so attributes that were not found appear as
                // nulls before the DeviceFilter.IS_DEVICE_PRESENT filter runs.
                attrs = Arrays.asList(switchAttr, temperatureAttr, modeAttr, windAttr);
            } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_fresh_air_system")) {
                attrs = Arrays.asList(switchAttr, freshAirWindAttr);
            } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_floor_heating")) {
                attrs = Arrays.asList(switchAttr, floorTemperatureAttr);
            }
            if(!g_2.v(attrs)) {
                attrs = attrs.stream().filter(DeviceFilter.IS_DEVICE_PRESENT).collect(Collectors.toList());
                // All the gathered attributes go out together with applyAttrs, including a
                // temperature already sent by a slider release.
                controlListener.applyAttrs(device, attrs);
            }
        }
        // Runs after super.onDismiss, whether or not attributes were sent.
        g_2.L(this);
    }

    /**
     * An EventBus handler. Event 11 carries the new name as a String, and event 12 carries a
     * device id that is unboxed to long. Other event types are ignored.
     */
    @Subscribe
    public void onReceive(BusEvent event) {
        switch (event.eventType) {
            case 11:
                // new device name
                String st = (String) event.eventData;
                if(nameView != null) {
                    nameView.setText(st);
                }
                break;
            case 12:
                // close when the event is for this device
                long deviceId = (long) event.eventData;
                Device device = this.device;
                // Only an event whose id matches this dialog's device closes it, so sheets open
                // for other devices stay up.
                if (device.id == deviceId) {
                    dismiss();
                }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar before any content is set, applies the bottom-up window animation,
        // and lets back presses and outside taps cancel.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_up_alert);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Returns without changes if any view is null. Otherwise it clears all five views and selects
     * the one whose string matches, so a null or unknown mode leaves none selected.
     */
    public final void selectThermostatMode(String mode, ImageView ivCold, ImageView ivHot, ImageView ivWind, ImageView ivWet, ImageView ivAuto) {
        if(ivCold == null || ivHot == null || ivWind == null || ivWet == null || ivAuto == null) {
            return;
        }
        ivCold.setSelected(false);
        ivHot.setSelected(false);
        ivWind.setSelected(false);
        ivWet.setSelected(false);
        ivAuto.setSelected(false);
        if(TextUtils.equals(mode, "cold")) {
            ivCold.setSelected(true);
        } else if(TextUtils.equals(mode, "hot")) {
            ivHot.setSelected(true);
        } else if(TextUtils.equals(mode, "wind")) {
            ivWind.setSelected(true);
        } else if(TextUtils.equals(mode, "wet")) {
            ivWet.setSelected(true);
        } else if(TextUtils.equals(mode, "auto")) {
            ivAuto.setSelected(true);
        }
    }

    /**
     * Unlike the other two helpers, it changes nothing when wind matches none of the four strings,
     * so earlier selected states remain.
     */
    public final void selectThermostatWind(String wind, ImageView ivLow, ImageView ivMiddle, ImageView ivHigh, ImageView ivAuto) {
        if(ivLow == null || ivMiddle == null || ivHigh == null || ivAuto == null) {
            return;
        }
        if(TextUtils.equals(wind, "low")) {
            ivLow.setSelected(true);
            ivMiddle.setSelected(false);
            ivHigh.setSelected(false);
            ivAuto.setSelected(false);
        } else if(TextUtils.equals(wind, "middle")) {
            ivLow.setSelected(false);
            ivMiddle.setSelected(true);
            ivHigh.setSelected(false);
            ivAuto.setSelected(false);
        } else if(TextUtils.equals(wind, "high")) {
            ivLow.setSelected(false);
            ivMiddle.setSelected(false);
            ivHigh.setSelected(true);
            ivAuto.setSelected(false);
        } else if(TextUtils.equals(wind, "auto")) {
            ivLow.setSelected(false);
            ivMiddle.setSelected(false);
            ivHigh.setSelected(false);
            ivAuto.setSelected(true);
        }
    }

    /**
     * Clears all four views before selecting, so an unknown or null value leaves none selected. A
     * null view makes it return before any change.
     */
    public final void selectFreshAirWind(String wind, ImageView ivLow, ImageView ivMiddle, ImageView ivHigh, ImageView ivAuto) {
        if(ivLow == null || ivMiddle == null || ivHigh == null || ivAuto == null) {
            return;
        }
        ivLow.setSelected(false);
        ivMiddle.setSelected(false);
        ivHigh.setSelected(false);
        ivAuto.setSelected(false);
        if(TextUtils.equals(wind, "low")) {
            ivLow.setSelected(true);
        } else if(TextUtils.equals(wind, "middle")) {
            ivMiddle.setSelected(true);
        } else if(TextUtils.equals(wind, "high")) {
            ivHigh.setSelected(true);
        } else if(TextUtils.equals(wind, "auto")) {
            ivAuto.setSelected(true);
        }
    }

}
