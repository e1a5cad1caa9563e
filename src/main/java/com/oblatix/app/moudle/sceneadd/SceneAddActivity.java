/*
 * Builds a new scene on the presenter's shared state. initView picks manual or automatic mode from
 * the intent and shapes the scene layout, and initListener routes each control to a
 * SceneAddHandler with its own index. onActivityResult writes what the device, timer and sensor
 * screens return into the presenter's strategy, timer, trigger and device lists. Edits in the
 * device grid go straight into presenter.devices and presenter.strategyActions, and each display
 * method redraws from those values.
 */
package com.oblatix.app.moudle.sceneadd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.entity.vo.Times;
import com.oblatix.app.moudle.scenedetail.CyneNexAdapter;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home.presenter.EntityIdFilter;
import app.scene.DeviceActionCollector;
import app.scene.DeviceAttrCallback;
import app.scene.SceneAddHandler;
import app.scene.SceneAddPresenter;
import app.scene.SceneAddView;
import app.util.shape.AppHelper;
import decoration.GridSpacingItemDecoration;

/**
 * Adds a scene: manual ("strategy_mode" 0, run from the list, may be commonly used) or automatic
 * (1, by a timer or a sensor, may be disabled). It shares the scene detail layout in edit mode.
 */
public class SceneAddActivity extends BaseActivity<SceneAddPresenter> implements SceneAddView {

    @BindView(R.id.tv_action_bar_title) public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left) public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func) public TextView tvActionBarFunc;

    @BindView(R.id.et_strategy_name) public EditText etStrategyName;
    @BindView(R.id.iv_strategy_name_clear) public ImageView ivStrategyNameClear;
    @BindView(R.id.tv_quick_tag_get_up) public TextView tvQuickTagGetUp;
    @BindView(R.id.tv_quick_tag_sleep) public TextView tvQuickTagSleep;
    @BindView(R.id.tv_quick_tag_go_home) public TextView tvQuickTagGoHome;
    @BindView(R.id.tv_quick_tag_leave_home) public TextView tvQuickTagLeaveHome;

    @BindView(R.id.cl_strategy_common) public ConstraintLayout clStrategyCommon;
    @BindView(R.id.ctb_common_scene) public CustomToggleButton ctbCommonScene;
    @BindView(R.id.cl_strategy_publish) public ConstraintLayout clStrategyPublish;
    @BindView(R.id.ctb_strategy_publish) public CustomToggleButton ctbStrategyPublish;

    @BindView(R.id.ll_condition) public LinearLayoutCompat llCondition;
    @BindView(R.id.cl_timer) public ConstraintLayout clTimer;
    @BindView(R.id.tv_timer_desc) public TextView tvTimerDesc;
    @BindView(R.id.cl_sensor) public ConstraintLayout clSensor;
    @BindView(R.id.tv_sensor_desc) public TextView tvSensorDesc;

    @BindView(R.id.tv_execute_device_title) public TextView tvExecuteDeviceTitle;
    @BindView(R.id.tv_add_device) public TextView tvAddDevice;
    @BindView(R.id.rv_devices) public RecyclerView rvDevices;
    @BindView(R.id.tv_delete_scene) public TextView tvDeleteScene;

    /**
     * Created on the first showDevices call and reused after that, so the grid's layout manager
     * and spacing are set only once.
     */
    public CyneNexAdapter actionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_detail;
    }

    @Override
    public SceneAddPresenter createPresenter() {
        return new SceneAddPresenter(this);
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, so the screen opens in manual mode unless the caller passes
        // another value.
        boolean manual = getIntent().getIntExtra("strategy_mode", 0) == 0;
        presenter.strategy.isEnable = 1L;
        // A manual scene has its trigger type now; an automatic one gets it from the timer or sensor.
        if (manual) {
            presenter.strategy.triggerType = "0";
        }
        // The mode decides which parts show: manual shows the commonly-used toggle and hides the
        // publish toggle and the condition block, and automatic does the reverse.
        tvActionBarTitle.setText(manual ? R.string.add_manual_scene : R.string.add_auto_scene);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        tvActionBarFunc.setTextColor(g_2.m(R.color.main_color));
        clStrategyCommon.setVisibility(manual ? View.VISIBLE : View.GONE);
        clStrategyPublish.setVisibility(manual ? View.GONE : View.VISIBLE);
        // setToggleOn turns the toggle on whatever its argument, which only names animation. It
        // does not call the listener, so handler 11 is not run here.
        ctbStrategyPublish.setToggleOn(false);
        llCondition.setVisibility(manual ? View.GONE : View.VISIBLE);
        tvExecuteDeviceTitle.setText(manual ? R.string.choose_execute_device : R.string.them_execute);
        // A scene being added has nothing to delete yet.
        tvDeleteScene.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Clicks pass the first event and drop further ones for one second. Each SceneAddHandler
        // gets the activity and an index from 0 to 12, one per control.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 0));
        AppHelper.observeClicks(clTimer).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 1));
        AppHelper.observeClicks(clSensor).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 2));
        AppHelper.observeClicks(tvAddDevice).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 3));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 4));
        // Changes to the name field are not throttled, so every edit is passed on.
        AppHelper.observeTextChanges(etStrategyName).subscribe(new SceneAddHandler(this, 5));
        AppHelper.observeClicks(ivStrategyNameClear).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 6));
        AppHelper.observeClicks(tvQuickTagGetUp).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 7));
        AppHelper.observeClicks(tvQuickTagSleep).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 8));
        AppHelper.observeClicks(tvQuickTagGoHome).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 9));
        AppHelper.observeClicks(tvQuickTagLeaveHome).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneAddHandler(this, 10));
        // The toggles call their listener only on a user tap, not on setToggleOn or setToggleOff.
        ctbStrategyPublish.setOnToggleChanged(new SceneAddHandler(this, 11));
        ctbCommonScene.setOnToggleChanged(new SceneAddHandler(this, 12));

        // A tap opens the device's control dialog to pick the action's attributes.
        rvDevices.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!g_2.v(presenter.devices)) {
                    // The device at the tapped position goes to the control dialog, and
                    // DeviceAttrCallback hands what is picked back to the presenter.
                    AppHelper.openDeviceControl(activity, presenter.devices.get(position), new DeviceAttrCallback(presenter), null);
                }
            }
        });
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the delete icon count; taps on other children of the item do
                // nothing here.
                if (view.getId() == R.id.iv_device_delete && !g_2.v(presenter.devices)) {
                    // The id is read before the device is removed. The device's actions are
                    // dropped first, then the device itself, and then the grid is redrawn.
                    long deviceId = presenter.devices.get(position).deviceId;
                    presenter.strategyActions.removeIf(new EntityIdFilter(deviceId, 2));
                    presenter.devices.remove(position);
                    showDevices(presenter.devices);
                }
            }
        });
    }

    @Override
    public void showTrigger(String triggerType, String checkedTypeDes) {
        // Showing the sensor text clears the timer text, so only the last chosen condition is
        // shown; showTimeRange does the reverse.
        tvSensorDesc.setText(triggerType + "\n" + checkedTypeDes);
        tvTimerDesc.setText("");
    }

    @Override
    public void showTimeRange(String startDate, String endDate) {
        tvTimerDesc.setText(startDate + " " + endDate);
        tvSensorDesc.setText("");
    }

    @Override
    public void setCommonlyChecked(boolean checked) {
        // Both calls set the state without calling the listener, so handler 12 does not fire
        // again. The true passed to setToggleOff is only the animation flag.
        if (checked) {
            ctbCommonScene.setToggleOn(true);
        } else {
            ctbCommonScene.setToggleOff(true);
        }
    }

    @Override
    public void showDevices(List<Device> devices) {
        if (actionAdapter == null) {
            // Two columns, with spacing from R.dimen.dp_10. The decoration is added only here, so
            // it is not stacked on later calls, which only swap the list.
            rvDevices.setLayoutManager(new GridLayoutManager(context, 2));
            rvDevices.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), false));
            actionAdapter = new CyneNexAdapter(devices);
            actionAdapter.editMode = true;
            rvDevices.setAdapter(actionAdapter);
        } else {
            actionAdapter.setNewData(devices);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing, whatever its codes.
        if (data == null) {
            return;
        }
        SceneAddPresenter p = presenter;
        // Each branch runs only when the request and result codes are the same number: 4 for the
        // device list, 7 for days and times, and 8 for the sensor extras.
        if (requestCode == 4 && resultCode == 4) {
            ArrayList<Device> devices = (ArrayList<Device>) data.getSerializableExtra("strategy_action");
            // Both lists are cleared, and strategyActions is rebuilt from the returned devices
            // through DeviceActionCollector. With no list in the result, the grid is emptied.
            p.devices.clear();
            p.strategyActions.clear();
            if (devices != null) {
                p.devices.addAll(devices);
                p.devices.forEach(new DeviceActionCollector(p));
            }
            showDevices(p.devices);
        } else if (requestCode == 7 && resultCode == 7) {
            // startDate and endDate carry the timer screen's days and time back to it.
            p.startDate = data.getStringExtra("days");
            p.endDate = data.getStringExtra("times");
            p.timer = new StrategyTimer();
            p.timer.day = p.startDate;
            // A null or empty days value gives timer type "3", and any other value gives "1". For
            // example, days "" gives "3".
            p.timer.timerType = TextUtils.isEmpty(p.startDate) ? "3" : "1";
            p.timer.times = new ArrayList<>();
            Times time = new Times();
            time.time = p.endDate;
            p.timer.times.add(time);
            // The timer branch sets trigger type "1" and the sensor branch sets "2"; a manual
            // scene has "0" from initView.
            p.strategy.triggerType = "1";
            showTimeRange(p.formatRepeat(p.startDate), p.endDate);
        } else if (requestCode == 8 && resultCode == 8) {
            p.trigger = (StrategyTrigger) data.getSerializableExtra("sensor_param");
            p.triggerSensor = (StrategyTriggerSensor) data.getSerializableExtra("sensor_attr_param");
            p.timer = (StrategyTimer) data.getSerializableExtra("time_range");
            p.strategy.triggerType = "2";
            StrategyTriggerSensor sensor = p.triggerSensor;
            // When changeTo is empty, the condition joins the attribute name, the operator text
            // and the number; otherwise it is a fixed text. For example, attrName "temp" with
            // numberValue 30 gives "temp", then the operator's text, then "30".
            String condition = TextUtils.isEmpty(sensor.changeTo) ? sensor.attrName
                    + StrategyTriggerSensor.getOperatorDesc(sensor.operator) + sensor.numberValue : "触发时";
            // The space name, followed by a fixed suffix, is put in front only when it is not
            // empty.
            String place = TextUtils.isEmpty(p.trigger.spaceName) ? "" : p.trigger.spaceName + "的";
            // The first line joins a fixed prefix, the place, the device type and the condition.
            // The second line joins the repeat text for the timer's days with its begin and end
            // times, separated by a dash.
            showTrigger("当" + place + p.trigger.deviceTypeName + condition,
                    p.formatRepeat(p.timer.day) + p.timer.effectBeginTime + "-" + p.timer.effectEndTime);
        }
    }
}
