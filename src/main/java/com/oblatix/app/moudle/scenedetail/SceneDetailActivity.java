/*
 * Screen that shows one scene strategy and lets the user edit it. initView reads the strategy id
 * from the intent. afterInit then requests the strategy detail when that id is positive, always
 * requests the device list, and hands each callback to the presenter. Results come back through
 * the SceneDetailView methods (showStrategy, showDevices, showTimer, showTrigger, setEditing),
 * which fill the views. View input goes to SceneActionListener with one index per view. Row taps,
 * delete taps and results from child screens (request codes 4, 7 and 8) change the presenter's
 * selectedDevices, editActions and timer or trigger state directly and then redraw.
 */
package com.oblatix.app.moudle.scenedetail;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.api.HomeApi;
import app.api.HomeApiService;
import decoration.GridSpacingItemDecoration;
import app.home.presenter.EntityIdFilter;
import app.api.ApiClient;
import app.observer.IoMainTransformer;
import app.scenedetail.DeviceAttrCallback;
import app.scenedetail.LoadDevicesCallback;
import app.scenedetail.LoadStrategyCallback;
import app.scenedetail.SceneActionListener;
import app.scenedetail.SceneDetailPresenter;
import app.scenedetail.SceneDetailView;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.entity.vo.Times;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SceneDetailActivity extends BaseActivity implements SceneDetailView{

    /**
     * Created by showDevices on its first non-null list and reused after that. setEditing checks
     * it for null because it can run before any devices arrive.
     */
    public CyneNexAdapter actionAdapter;

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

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
    @BindView(R.id.tv_timer_title) public TextView tvTimerTitle;
    @BindView(R.id.tv_timer_desc) public TextView tvTimerDesc;
    @BindView(R.id.iv_timer_more) public ImageView ivTimerMore;
    @BindView(R.id.cl_sensor) public ConstraintLayout clSensor;
    @BindView(R.id.tv_sensor_title) public TextView tvSensorTitle;
    @BindView(R.id.tv_sensor_desc) public TextView tvSensorDesc;
    @BindView(R.id.iv_sensor_more) public ImageView ivSensorMore;

    @BindView(R.id.cl_execute_devices) public ConstraintLayout clExecuteDevices;
    @BindView(R.id.tv_execute_device_title) public TextView tvExecuteDeviceTitle;
    @BindView(R.id.tv_add_device) public TextView tvAddDevice;
    @BindView(R.id.iv_add_device) public ImageView ivAddDevice;
    @BindView(R.id.rv_devices) public RecyclerView rvDevices;
    @BindView(R.id.tv_delete_scene) public TextView tvDeleteScene;

    /**
     * Comes from the "strategy_id" extra, or -1 when the extra is absent. afterInit only fetches a
     * strategy detail when this is above 0, so without an id only the device list loads.
     */
    public long strategyId;
    /**
     * Mirrors the last setEditing call. The action-bar label, the adapter's editMode and row-tap
     * handling all read it.
     */
    public boolean editing = false;

    @Override
    public d_2 createPresenter(){
        return new SceneDetailPresenter(this);
    }

    /**
     * Starts both loads. An id of 0 or less, including the -1 default, skips the detail request,
     * but the device list is fetched in every case. Each callback is subscribed first and only
     * then passed to the presenter's b method.
     */
    @Override
    public void afterInit(){
        SceneDetailPresenter strategyPresenter = (SceneDetailPresenter)presenter;
        long id = strategyId;
        if (id > 0L){
            Observable strategyObservable;
            // Only building the request happens under the HomeApi class lock. Subscribing happens
            // after the lock is released.
            synchronized (HomeApi.class){
                StrategyParam param = new StrategyParam();
                param.strategyId = id;
                strategyObservable = ApiClient.getInstance().create(HomeApiService.class).getStrategyDetail(param)
                    .compose(IoMainTransformer.INSTANCE);
            }
            LoadStrategyCallback strategyCallback = new LoadStrategyCallback(strategyPresenter);
            strategyObservable.subscribe(strategyCallback);
            strategyPresenter.b(strategyCallback);
        }
        SceneDetailPresenter devicesPresenter = (SceneDetailPresenter)presenter;
        Observable<BaseResult<List<Device>>> devicesObservable = HomeApi.getDeviceList();
        LoadDevicesCallback devicesCallback = new LoadDevicesCallback(devicesPresenter);
        devicesObservable.subscribe(devicesCallback);
        devicesPresenter.b(devicesCallback);
    }

    @Override
    public void initView(){
        strategyId = getIntent().getLongExtra("strategy_id", -1L);
    }

    @Override
    public void initListener(){
        // The index tells SceneActionListener which view's action to handle.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 0));
        // Each click stream uses throttleFirst over 1000 ms. The first click in a one-second
        // window passes and the rest are dropped, so a double tap fires the action once.
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 1));
        // Text changes are not throttled, so every edit of the name reaches index 2.
        AppHelper.observeTextChanges(etStrategyName).subscribe(new SceneActionListener(this, 2));
        AppHelper.observeClicks(ivStrategyNameClear).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 3));

        // The toggles use the widget's own callback instead of a throttled stream, so every change
        // is delivered.
        ctbCommonScene.setOnToggleChanged(new SceneActionListener(this, 4));
        ctbStrategyPublish.setOnToggleChanged(new SceneActionListener(this, 5));

        AppHelper.observeClicks(clTimer).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 6));
        AppHelper.observeClicks(clSensor).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 7));

        AppHelper.observeClicks(tvAddDevice).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 8));
        AppHelper.observeClicks(tvDeleteScene).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new SceneActionListener(this, 9));

        // Row taps do nothing outside edit mode. Position i is used directly as an index into
        // presenter.selectedDevices, so the adapter must always be showing that same list in the same
        // order.
        rvDevices.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i){
                if (editing){
                    SceneDetailPresenter detailPresenter = (SceneDetailPresenter)presenter;
                    if (!g_2.v(detailPresenter.selectedDevices)){
                        Device device = detailPresenter.selectedDevices.get(i);
                        // Opens the control UI for the tapped device with a DeviceAttrCallback
                        // bound to the presenter.
                        AppHelper.openDeviceControl(detailPresenter.b.getHostActivity(), device,
                            new DeviceAttrCallback(detailPresenter), null);
                    }
                }
            }
        });

        // Delete taps are handled whatever the editing flag says. The icon is only visible in edit
        // mode because CyneNexAdapter hides it otherwise.
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener(){
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i){
                if (view.getId() == R.id.iv_device_delete){
                    SceneDetailPresenter detailPresenter = (SceneDetailPresenter)presenter;
                    if (!g_2.v(detailPresenter.selectedDevices)){
                        // The id is read before remove(i), because removing the row shifts later
                        // items down one index.
                        long deviceId = detailPresenter.selectedDevices.get(i).deviceId;
                        // Removes each editActions entry that EntityIdFilter matches for this
                        // device id, so pending actions and selected devices stay in step.
                        detailPresenter.editActions.removeIf(new EntityIdFilter(deviceId, 2));
                        detailPresenter.selectedDevices.remove(i);
                        // Redraws from the same list so that adapter positions keep matching
                        // selectedDevices indexes.
                        detailPresenter.b.showDevices(detailPresenter.selectedDevices);
                    }
                }
            }
        });
    }

    /**
     * The label reads editing, which stays false until setEditing runs, so the first label is the
     * edit text.
     */
    @Override
    public void initData(){
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(editing ? R.string.save : R.string.edit);
    }

    /**
     * Switches the condition area to the timer row and fills it, hiding the sensor row, the same
     * layout showStrategy uses for triggerType "1".
     */
    @Override
    public void showTimer(String timeText, String daysText){
        clExecuteDevices.setVisibility(View.VISIBLE);

        clTimer.setVisibility(View.VISIBLE);
        clSensor.setVisibility(View.GONE);
        tvTimerTitle.setText(timeText);
        tvTimerDesc.setText(daysText);
    }

    /**
     * Switches the condition area to the sensor row and fills it, hiding the timer row, the same
     * layout showStrategy uses for triggerType "2".
     */
    @Override
    public void showTrigger(String triggerText, String timerText){
        clExecuteDevices.setVisibility(View.VISIBLE);

        clTimer.setVisibility(View.GONE);
        clSensor.setVisibility(View.VISIBLE);
        tvSensorTitle.setText(triggerText);
        tvSensorDesc.setText(timerText);
    }

    /**
     * Sets edit mode on every editable control in one place: the name field, the clear icon, the
     * add-device views, the condition arrows and the adapter's delete icons.
     */
    @Override
    public void setEditing(boolean isEditing){
        editing = isEditing;
        tvActionBarFunc.setText(editing ? R.string.save : R.string.edit);

        etStrategyName.setEnabled(editing);
        ivStrategyNameClear.setVisibility(editing ? View.VISIBLE : View.GONE);

        tvAddDevice.setVisibility(editing ? View.VISIBLE : View.GONE);
        ivAddDevice.setVisibility(editing ? View.VISIBLE : View.GONE);

        ivTimerMore.setVisibility(editing ? View.VISIBLE : View.GONE);
        ivSensorMore.setVisibility(editing ? View.VISIBLE : View.GONE);

        if (null != actionAdapter){
            actionAdapter.editMode = editing;
            // convert only reads editMode while binding, so without this rebind the rows already
            // on screen would keep their old delete-icon state.
            actionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setToggle(boolean isCommon){
        if (isCommon){
            ctbCommonScene.setToggleOn(true);
        }else{
            ctbCommonScene.setToggleOff(true);
        }
    }

    /**
     * A null strategy leaves the screen unchanged. Any triggerType other than "1" or "2", null
     * included, takes the else branch. That branch shows the common-scene toggle, hides the
     * conditions and retitles the device section.
     */
    @Override
    public void showStrategy(Strategy strategy){
        if (null == strategy){
            return;
        }
        tvActionBarTitle.setText(strategy.name);
        etStrategyName.setText(strategy.name);

        setToggle(strategy.isCommon());

        if (strategy.isEnable()){
            ctbStrategyPublish.setToggleOn(true);
        }else{
            ctbStrategyPublish.setToggleOff(true);
        }
        // Example: for triggerType "2", the publish toggle and condition area show, the common
        // toggle hides, the timer row is gone and the sensor row is visible.
        if (TextUtils.equals(strategy.triggerType, "1")
            || TextUtils.equals(strategy.triggerType, "2")){
            clStrategyPublish.setVisibility(View.VISIBLE);
            clStrategyCommon.setVisibility(View.GONE);

            llCondition.setVisibility(View.VISIBLE);
            tvExecuteDeviceTitle.setText(R.string.them_execute);

            if (TextUtils.equals(strategy.triggerType, "1")){
                clExecuteDevices.setVisibility(View.VISIBLE);
                clTimer.setVisibility(View.VISIBLE);
                clSensor.setVisibility(View.GONE);
            }else if (TextUtils.equals(strategy.triggerType, "2")){
                clExecuteDevices.setVisibility(View.VISIBLE);
                clTimer.setVisibility(View.GONE);
                clSensor.setVisibility(View.VISIBLE);
            }
        }else{
            clStrategyPublish.setVisibility(View.GONE);
            clStrategyCommon.setVisibility(View.VISIBLE);

            llCondition.setVisibility(View.GONE);
            tvExecuteDeviceTitle.setText(R.string.choose_execute_device);
        }
        // Every loaded strategy ends in view mode. This also resets the adapter's editMode if the
        // adapter already exists.
        setEditing(false);
    }

    /**
     * The first non-null list builds a two-column vertical grid with dp_10 spacing and the
     * adapter. Later calls only swap the data, so the item decoration is never added twice.
     */
    @Override
    public void showDevices(List<Device> devices){
        if (null == devices){
            return;
        }
        if (null == actionAdapter){
            // GridLayoutManager extends LinearLayoutManager, so the variable accepts it and
            // setOrientation makes the grid scroll vertically.
            LinearLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(manager);
            rvDevices.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelOffset(R.dimen.dp_10), false));

            actionAdapter = new CyneNexAdapter(devices);
            // editMode is set before the adapter is attached, so the very first bind already uses
            // the current state.
            actionAdapter.editMode = editing;
            rvDevices.setAdapter(actionAdapter);
        }else{
            actionAdapter.editMode = editing;
            // setNewData replaces the adapter's list. The calls in this class pass
            // presenter.selectedDevices, which keeps each row position equal to its list index.
            actionAdapter.setNewData(devices);
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_scene_detail;
    }

    /**
     * Each branch needs requestCode and resultCode to be the same value (4, 7 or 8) and non-null
     * data. Any other result only reaches the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The returned device list replaces the whole selection. selectedDevices and editActions
        // are both cleared first, then applyDeviceAttrs runs on the new list before the redraw.
        if (requestCode == 4 && resultCode == 4){
            if (null != data){
                ArrayList<Device> devices =
                    (ArrayList<Device>)data.getSerializableExtra("strategy_action");
                SceneDetailPresenter detailPresenter = (SceneDetailPresenter)presenter;
                detailPresenter.selectedDevices.clear();
                detailPresenter.editActions.clear();
                if (devices != null){
                    detailPresenter.selectedDevices.addAll(devices);
                    detailPresenter.applyDeviceAttrs();
                    detailPresenter.b.showDevices(detailPresenter.selectedDevices);
                }
            }
        }else if (requestCode == 7 && resultCode == 7){
            if (null != data){
                String days = data.getStringExtra("days");
                String times = data.getStringExtra("times");
                SceneDetailPresenter detailPresenter = (SceneDetailPresenter)presenter;
                detailPresenter.days = days;
                StrategyTimer currentTimer = detailPresenter.editTimer;
                if (currentTimer != null){
                    currentTimer.day = days;
                    if (TextUtils.isEmpty(days)){
                        detailPresenter.editTimer.timerType = "3";
                    }else{
                        detailPresenter.editTimer.timerType = "1";
                    }
                }
                detailPresenter.editStrategy.triggerType = "1";
                detailPresenter.time = times;
                StrategyTimer updatedTimer = detailPresenter.editTimer;
                if (updatedTimer != null){
                    // The time list is rebuilt with exactly one Times entry holding the returned
                    // times string, replacing any earlier entries. The timer also takes the loaded
                    // strategy's id.
                    updatedTimer.times = new ArrayList<>();
                    Times time = new Times();
                    time.time = times;
                    detailPresenter.editTimer.times.add(time);
                    detailPresenter.editTimer.strategyId = detailPresenter.strategy.strategyId;
                }
                // The title shows the raw times string from the result. The subtitle is built from
                // the updated timer.
                String daysText = detailPresenter.buildTimerText(detailPresenter.editTimer);
                detailPresenter.b.showTimer(detailPresenter.time, daysText);
            }
        }else if (requestCode == 8 && resultCode == 8){
            if (null != data){
                StrategyTrigger paramTrigger =
                    (StrategyTrigger)data.getSerializableExtra("sensor_param");
                StrategyTriggerSensor triggerSensor =
                    (StrategyTriggerSensor)data.getSerializableExtra("sensor_attr_param");
                StrategyTimer timer = (StrategyTimer)data.getSerializableExtra("time_range");
                SceneDetailPresenter detailPresenter = (SceneDetailPresenter)presenter;
                detailPresenter.trigger = paramTrigger;
                if (paramTrigger != null){
                    paramTrigger.strategyId = detailPresenter.strategy.strategyId;
                }
                detailPresenter.triggerSensor = triggerSensor;
                if (triggerSensor != null){
                    triggerSensor.strategyId = detailPresenter.strategy.strategyId;
                }
                detailPresenter.editTimer = timer;
                if (timer != null){
                    timer.strategyId = detailPresenter.strategy.strategyId;
                }
                detailPresenter.editStrategy.triggerType = "2";
                String triggerText = detailPresenter.buildTriggerText();
                // Appends "begin-end" to the timer text. For example, effectBeginTime "08:00" and
                // effectEndTime "18:00" add "08:00-18:00". editTimer is read here without a null
                // check, so this result must carry "time_range".
                String timerText = detailPresenter.buildTimerText(detailPresenter.editTimer)
                    + detailPresenter.editTimer.effectBeginTime + "-" + detailPresenter.editTimer.effectEndTime;
                detailPresenter.b.showTrigger(triggerText, timerText);
            }
        }
    }
}
