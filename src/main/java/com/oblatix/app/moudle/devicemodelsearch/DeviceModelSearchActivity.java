/*
 * Screen for searching device models. It has the same list and tap handling as the model-choice
 * screen, but no title and no tag filter. afterInit starts a gateway-device request whose callback
 * wraps the presenter, and results come back through showModels. Typing in the search box is
 * handled by a SearchEditorListener. A tap looks up the model at that position in the presenter's
 * models list and passes it to AddDeviceHelper.addDevice.
 */
package com.oblatix.app.moudle.devicemodelsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.moudle.adapters.DeviceModelResultAdapter;
import com.oblatix.shome.R;

import app.device.AddDeviceHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mesh.ListenerAdapter;

import modelchoose.SearchEditorListener;

import modelsearch.DeviceModelSearchPresenter;
import modelsearch.DeviceModelSearchView;
import modelsearch.ModelSearchCallback;

import com.jakewharton.rxbinding3.view.RxView;

public class DeviceModelSearchActivity extends BaseActivity implements DeviceModelSearchView {


    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;

    public DeviceModelResultAdapter adapter;

    public static final int defaultIndex = 0;

    @Override
    public d_2 createPresenter() {
        return new DeviceModelSearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_model_search;
    }

    @Override
    public void afterInit() {
        // The only request made on start; its callback is built around the presenter, so the
        // response reaches this screen through the presenter.
        HomeApi.getInstance().getGatewayDevices(new ModelSearchCallback((DeviceModelSearchPresenter) presenter));
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Clicks within 1000 ms of an accepted one are dropped, so a double tap reaches
        // ListenerAdapter once.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this));

        // The same listener class as the model-choice screen, given this activity.
        etSearch.setOnEditorActionListener(new SearchEditorListener(this));

        rvDevices.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceModelSearchPresenter searchPresenter = (DeviceModelSearchPresenter) presenter;
                // Proceeds only when g_2.v returns false for the presenter's models list; position
                // indexes that list, so it must match the displayed rows.
                if (!g_2.v(searchPresenter.models)) {
                    DeviceModel model = searchPresenter.models.get(position);
                    AddDeviceHelper.addDevice(searchPresenter.b.getHostActivity(), model);
                }
            }
        });
    }

    @Override
    public void showModels(List<DeviceModel> list) {
        // The layout manager and adapter are created on the first result only; each later result
        // replaces the adapter's data, for example 3 rows becoming 5 after a new search.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);
            adapter = new DeviceModelResultAdapter(list);
            rvDevices.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }


}
