/*
 * Lets the user pick devices for a strategy's actions and shows them as a two-column grid of
 * cards. initData copies the strategy id and the already chosen devices from the launching intent
 * into the presenter. afterInit subscribes a DeviceListCallback built on the presenter to
 * HomeApi's device list, and the list comes back to the screen through showDevices. Row taps and
 * check-icon taps both read presenter.filteredDevices by adapter position, so that list and the
 * adapter's rows must stay in the same order. Back and save clicks go to CyneNexHandler with codes
 * 0 and 1.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import io.reactivex.Observable;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import app.api.HomeApi;
import decoration.GridSpacingItemDecoration;
import app.defence.DeviceFieldExtractor;
import app.device.DeviceStatusText;
import app.cynenex.StrategyAttrChecker;
import app.cynenex.DeviceListCallback;
import app.cynenex.CyneNexHandler;
import app.cynenex.CyneNexPresenter;
import app.cynenex.StrategyDeviceView;
import app.util.shape.AppHelper;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CyneNexChooseActivity extends BaseActivity implements StrategyDeviceView {
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;

    /**
     * Null until the first showDevices call creates it, then reused for every later refresh.
     */
    public DeviceChooseAdapter deviceAdapter;

    @Override
    public d_2 createPresenter() {
        return new CyneNexPresenter(this);
    }

    @Override
    public void afterInit() {
        CyneNexPresenter presenter = (CyneNexPresenter) this.presenter;
        Observable<BaseResult<List<Device>>> observable = HomeApi.getDeviceList();
        DeviceListCallback callback = new DeviceListCallback(presenter);
        observable.subscribe(callback);
        presenter.b(callback);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1, so presenter.strategyId is -1 when the screen opens without a
        // strategy id.
        long strategyId = intent.getLongExtra("strategy_id", -1);
        // Null when the extra is absent; the cast expects the sender to have put an ArrayList of
        // Device.
        ArrayList<Device> selectedDeviceList = (ArrayList<Device>) intent.getSerializableExtra("action_devices");

        CyneNexPresenter presenter = (CyneNexPresenter) this.presenter;
        presenter.strategyId = strategyId;
        presenter.selectedDevices = selectedDeviceList;
        // deviceIds is rebuilt from the selected devices only when g_2.v returns false for the
        // list; otherwise it keeps whatever the presenter already held. Three selected devices
        // give three ids in the same order.
        if (!g_2.v(presenter.selectedDevices)) {
            presenter.deviceIds = (ArrayList) presenter.selectedDevices.stream()
                    .map(DeviceFieldExtractor.DEVICE_DEVICE_ID)
                    .collect(Collectors.toList());
        }
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText(R.string.add_scene_device);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        tvActionBarFunc.setTextColor(g_2.m(R.color.main_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_action_choose;
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops further clicks on the same view for one
        // second, so a double tap runs the handler once.
        AppHelper.observeClicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CyneNexHandler(this, 0));
        AppHelper.observeClicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new CyneNexHandler(this, 1));

        rvDevices.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CyneNexPresenter presenter =
                        (CyneNexPresenter) CyneNexChooseActivity.this.presenter;
                // position comes from the adapter and indexes filteredDevices directly; device
                // control is opened with a StrategyAttrChecker built on the presenter and null as
                // the last argument.
                if (!g_2.v(presenter.filteredDevices)) {
                    Device device = presenter.filteredDevices.get(position);
                    AppHelper.openDeviceControl(((StrategyDeviceView) presenter.b).getHostActivity(), device,
                            new StrategyAttrChecker(presenter), null);
                }
            }
        });
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the check icon is handled; the adapter registers it as a child click
                    // view in convert.
                    case R.id.iv_check_status: {
                        CyneNexPresenter presenter =
                                (CyneNexPresenter) CyneNexChooseActivity.this.presenter;
                        if (!g_2.v(presenter.filteredDevices)) {
                            Device device = presenter.filteredDevices.get(position);
                            // Null or offline devices are ignored, so their check state never
                            // changes here. For an online, unchecked device the flag flips to true
                            // and the whole filtered list goes back through showDevices, which
                            // redraws the card with the checked icon.
                            if (device != null && DeviceStatusText.checkDeviceOnline(device)) {
                                device.isChecked = !device.isChecked;
                                ((StrategyDeviceView) presenter.b).showDevices(presenter.filteredDevices);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showDevices(List<Device> deviceList) {
        // Layout manager, spacing decoration and adapter are set up only on the first call; doing
        // this on every call would stack another decoration with each refresh. Later calls just
        // swap the data with setNewData.
        if (null == deviceAdapter) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDevices.setLayoutManager(gridLayoutManager);
            rvDevices.addItemDecoration(new GridSpacingItemDecoration(
                    2,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_10), true));
            deviceAdapter = new DeviceChooseAdapter(deviceList);
            rvDevices.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.setNewData(deviceList);
        }
    }
}
