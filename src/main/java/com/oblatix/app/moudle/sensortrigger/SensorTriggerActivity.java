/*
 * Lets the user pick the sensor that fires a strategy, the condition on one of its attributes, and
 * the time window in which it applies. initView copies the trigger, sensor condition and timer
 * from the launching intent into the SensorTriggerPresenter. afterInit then requests the device
 * list from HomeApi through a DevicesSubscriber built on that presenter. Taps on a device card or
 * its check icon go through the presenter's onDeviceSelected, and showAttrChooseDialog builds the
 * attribute, operator and value pickers whose result is saved through a SensorTriggerClickHandler.
 * Time ranges come back through onActivityResult, which updates both the presenter's fields and
 * its timer.
 */
package com.oblatix.app.moudle.sensortrigger;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.shome.R;
import com.oblatix.widget.picker.PickerView;

import decoration.GridSpacingItemDecoration;

import app.defence.DeviceFieldExtractor;

import app.dispatch.DialogResponseHandler;


import app.util.shape.AppHelper;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.curtain.DefenceToggleHandler;

import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import app.device.AttrCodePredicate;
import app.device.DeviceAttrFinder;
import app.device.DialogUtils;
import app.device.StringListAdapter;

import sensortriggermvp.DevicesSubscriber;
import sensortriggermvp.SensorTriggerClickHandler;
import sensortriggermvp.SensorTriggerPresenter;
import sensortriggermvp.SensorTriggerView;

public class SensorTriggerActivity extends BaseActivity implements SensorTriggerView {
    /**
     * Index handed to the handler for the back area; save uses 1, the time-range row 2 and the
     * dialog's save button 3.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

    @BindView(R.id.rv_sensors)
    public RecyclerView rvSensors;

    @BindView(R.id.cl_time_range)
    public ConstraintLayout clTimeRange;

    @BindView(R.id.tv_time_range)
    public TextView tvTimeRange;

    /**
     * Created by the first showDevices call and reused by every later one.
     */
    public TriggerSensorAdapter sensorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sensor_trigger;
    }

    @Override
    public d_2 createPresenter() {
        return new SensorTriggerPresenter(this);
    }

    @Override
    public void afterInit() {
        SensorTriggerPresenter sensorPresenter = (SensorTriggerPresenter) presenter;
        // Subscribing starts the device-list request; the result is handled by the subscriber,
        // which holds the presenter.
        Observable<BaseResult<List<Device>>> observable = HomeApi.getDeviceList();
        DevicesSubscriber subscriber = new DevicesSubscriber(sensorPresenter);
        observable.subscribe(subscriber);
        sensorPresenter.b(subscriber);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        StrategyTrigger trigger = (StrategyTrigger) intent.getSerializableExtra("sensor_param");
        StrategyTriggerSensor sensor = (StrategyTriggerSensor) intent.getSerializableExtra("sensor_attr_param");
        StrategyTimer strategyTimer = (StrategyTimer) intent.getSerializableExtra("time_range");
        SensorTriggerPresenter sensorPresenter = (SensorTriggerPresenter) presenter;
        // A trigger without an entityId is ignored, so the presenter's trigger and selected device
        // stay unset.
        if (trigger != null) {
            Long entityId = trigger.entityId;
            if (entityId != null) {
                sensorPresenter.trigger = trigger;
                sensorPresenter.selectedDeviceId = entityId;
            }
        }
        if (sensor != null) {
            sensorPresenter.triggerSensor = sensor;
        }
        // A passed timer seeds the days, start and end times, and its range text is shown right
        // away rather than after a new pick.
        if (strategyTimer != null) {
            sensorPresenter.timer = strategyTimer;
            sensorPresenter.days = strategyTimer.day;
            sensorPresenter.startTime = strategyTimer.effectBeginTime;
            sensorPresenter.endTime = strategyTimer.effectEndTime;
            sensorPresenter.b.showTimeRange(sensorPresenter.getTimeRangeText());
        }
    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SensorTriggerClickHandler(this, DEFAULT_INDEX), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SensorTriggerClickHandler(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        AppHelper.observeClicks(clTimeRange).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SensorTriggerClickHandler(this, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // A tap anywhere on a card selects that position through the presenter.
        rvSensors.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SensorTriggerPresenter) presenter).onDeviceSelected(position);
            }
        });

        // Child clicks fire only for views registered with addOnClickListener, which
        // TriggerSensorAdapter does just for iv_check_status.
        rvSensors.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_check_status) {
                    SensorTriggerPresenter sensorPresenter = (SensorTriggerPresenter) presenter;
                    // The position indexes deviceList directly, so the adapter must be showing
                    // that same list for the tapped card to match the device.
                    if (!g_2.v(sensorPresenter.deviceList)) {
                        Device device = sensorPresenter.deviceList.get(position);
                        if (device != null) {
                            // The device's id becomes the selected one and the list is redrawn
                            // with it checked. The device is then set into the trigger before the
                            // presenter's own selection runs.
                            long deviceId = sensorPresenter.selectedDeviceId = device.deviceId;
                            sensorPresenter.b.showDevices(sensorPresenter.deviceList, deviceId);
                            sensorPresenter.trigger.setValue(device);
                            sensorPresenter.onDeviceSelected(position);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.sensor_trigger);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        tvActionBarFunc.setTextColor(g_2.m(R.color.main_color));
    }


    @Override
    public void showTimeRange(String timeRange) {
        // A null or empty text keeps whatever range is already shown.
        if (!TextUtils.isEmpty(timeRange)) {
            tvTimeRange.setText(timeRange);
        }
    }

    @Override
    public void showAttrChooseDialog(final Device device) {
        SensorTriggerClickHandler saveHandler = new SensorTriggerClickHandler(this, 3);
        Dialog dialog = app.devicedetail.DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View view = dialog.getLayoutInflater().inflate(R.layout.view_sensor_attr_choose_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        PickerView pvAttrName = (PickerView) view.findViewById(R.id.pv_attr_name);
        PickerView pvAttrCondition = (PickerView) view.findViewById(R.id.pv_attr_condition);
        PickerView pvAttrValue = (PickerView) view.findViewById(R.id.pv_attr_value);
        TextView tvSave = (TextView) view.findViewById(R.id.tv_save);
        tvTitle.setText(device.deviceName);
        StrategyTriggerSensor sensor = new StrategyTriggerSensor();
        sensor.entityId = device.deviceId;
        // A device with no attribute list gets an empty one. The stream below then yields no
        // names, so the dialog opens with empty pickers and its save button does nothing.
        if (device.attributesEntities == null) {
            device.attributesEntities = new ArrayList<>();
        }
        // Only attributes passing KNOWN_CODE_ATTR contribute a name. The list order sets the
        // picker order, and the first entry is the default selection.
        List attrNames = (List) device.attributesEntities.stream().filter(AttrCodePredicate.KNOWN_CODE_ATTR)
                .map(DeviceFieldExtractor.ATTR_NAME).collect(Collectors.toList());
        if (!g_2.v(attrNames)) {
            pvAttrName.setCyclic(false);
            pvAttrName.setCurrentItem(0);
            pvAttrName.setAdapter(new StringListAdapter(attrNames));
            // The first name is resolved back to its DeviceAttr. If none is found, the sensor
            // keeps no attribute, the condition and value pickers stay unbound and no selection
            // listener is set, though save is still wired below.
            DeviceAttr attr = DeviceAttrFinder.findAttrByCode(device, (String) attrNames.get(0));
            if (attr != null) {
                sensor.attrCode = attr.attributeCode;
                sensor.attrName = attr.attributeName;
                // The handler gets the device, the name list, the sensor and both other pickers,
                // so picking another attribute can refill them.
                pvAttrName.setOnItemSelectedListener(new DefenceToggleHandler(device, attrNames, sensor, pvAttrValue, pvAttrCondition));
                DialogUtils.bindOperatorPicker(pvAttrCondition, attr, sensor);
                DialogUtils.bindAttrPicker(pvAttrValue, attr, sensor);
            }
            // Save clicks, throttled to one per second, pass the filled sensor and the dialog to
            // DialogResponseHandler together with the index-3 handler.
            AppHelper.observeClicks(tvSave).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DialogResponseHandler(saveHandler, sensor, dialog), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        // The content is sized to the full screen width with wrap-content height, so the dialog
        // spans edge to edge at the bottom.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    public void showDevices(List<Device> deviceList, long selectedId) {
        if (sensorAdapter == null) {
            // GridLayoutManager extends LinearLayoutManager, so this gives a vertical two-column
            // grid. It is set up only once, along with its 10dp spacing.
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSensors.setLayoutManager(layoutManager);
            GridSpacingItemDecoration graySpaceItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), true);
            rvSensors.addItemDecoration(graySpaceItemDecoration);
            sensorAdapter = new TriggerSensorAdapter(deviceList);
            // Set before setAdapter so that the first binding already shows the right check mark.
            sensorAdapter.selectedDeviceId = selectedId;
            rvSensors.setAdapter(sensorAdapter);
        } else {
            // Later calls only swap the selected id and the list. Rebuilding here would add
            // another spacing decoration on each call. The id is set before setNewData, which
            // triggers the rebind.
            sensorAdapter.selectedDeviceId = selectedId;
            sensorAdapter.setNewData(deviceList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with both request code and result code 9 is applied; a null data intent is
        // ignored.
        if (requestCode == 9 && resultCode == 9) {
            if (data != null) {
                String days = data.getStringExtra("days");
                String startTime = data.getStringExtra("start_time");
                String endTime = data.getStringExtra("end_time");
                SensorTriggerPresenter sensorPresenter = (SensorTriggerPresenter) presenter;
                sensorPresenter.days = days;
                sensorPresenter.startTime = startTime;
                sensorPresenter.endTime = endTime;
                // The presenter fields and its timer get the same days and times, so the shown
                // range and the timer stay in step.
                sensorPresenter.b.showTimeRange(sensorPresenter.getTimeRangeText());
                StrategyTimer timer = sensorPresenter.timer;
                timer.day = sensorPresenter.days;
                timer.timerType = "4";
                timer.effectBeginTime = startTime;
                timer.effectEndTime = endTime;
            }
        }

    }


}
