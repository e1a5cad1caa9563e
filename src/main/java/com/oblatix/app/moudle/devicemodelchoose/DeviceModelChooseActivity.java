/*
 * Screen for picking a device model, optionally narrowed by a tag id passed in the intent.
 * initView reads the tag id, and afterInit reads it back, so initView must run first. afterInit
 * then starts a gateway-device request whose callback wraps the presenter. When a tag id is
 * present, it also runs a TagQuery whose results go to a ModelChooseSubscriber built on the same
 * presenter. Results come back through showModels. A tap on a row looks up the model at that
 * position in the presenter's models list and hands it to AddDeviceHelper.addDevice.
 */
package com.oblatix.app.moudle.devicemodelchoose;

import io.reactivex.Observable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import app.download.MultiCallback;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.mesh.ListenerAdapter;

import modelchoose.DeviceModelChoosePresenter;
import modelchoose.DeviceModelChooseView;
import modelchoose.ModelChooseSubscriber;
import modelchoose.ModelListCallback;
import modelchoose.SearchEditorListener;


import com.jakewharton.rxbinding3.view.RxView;

import app.observer.IoMainTransformer;

import tag.TagQuery;

public class DeviceModelChooseActivity extends BaseActivity implements DeviceModelChooseView {


    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    /**
     * Set from the "tag_id" extra in initView; when null or empty, afterInit skips the tag query
     * and only the gateway request runs.
     */
    public String tagId;

    public DeviceModelResultAdapter adapter;

    public static final int defaultIndex = 0;

    @Override
    public d_2 createPresenter() {
        return new DeviceModelChoosePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_model_choose;
    }

    @Override
    public void afterInit() {
        // The callback is built around the presenter rather than this activity, so the response is
        // delivered through the presenter.
        HomeApi.getInstance().getGatewayDevices(new ModelListCallback((DeviceModelChoosePresenter) presenter));
        DeviceModelChoosePresenter choosePresenter = (DeviceModelChoosePresenter) presenter;
        if (!TextUtils.isEmpty(tagId)) {
            // Look up the models for the tag id passed in the intent
            Objects.requireNonNull(tagId, "item is null");
            // Only one item, the tag id, is emitted, so TagQuery(tagId, 0) maps it once. The false
            // flag means errors are not delayed, and Integer.MAX_VALUE sets no limit on concurrent
            // inner sources.
            Observable observable = Observable.just(tagId).compose(IoMainTransformer.INSTANCE).flatMap(new TagQuery(tagId, 0), false, Integer.MAX_VALUE);
            // doOnError only runs keywordQueryError as a side effect; the error still travels on
            // to the subscriber.
            observable.doOnError(MultiCallback.keywordQueryError).subscribe(new ModelChooseSubscriber(choosePresenter, false));
        }
    }

    @Override
    public void initView() {
        tagId = getIntent().getStringExtra("tag_id");
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.select_model);
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops any more within the next 1000 ms, so a
        // quick double tap on the back area reaches ListenerAdapter once.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this));

        etSearch.setOnEditorActionListener(new SearchEditorListener(this));

        rvDevices.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceModelChoosePresenter choosePresenter = (DeviceModelChoosePresenter) presenter;
                // The tap is handled only when g_2.v returns false for the presenter's models
                // list. position is then used as an index into that list, so it must line up with
                // the rows shown.
                if (!g_2.v(choosePresenter.models)) {
                    DeviceModel model = choosePresenter.models.get(position);
                    AddDeviceHelper.addDevice(choosePresenter.b.getHostActivity(), model);
                }
            }
        });
    }

    @Override
    public void showModels(List<DeviceModel> list) {
        // The first call sets up a vertical layout manager and creates the adapter; later calls
        // only swap its data. For example, a first result of 3 models builds the adapter, and a
        // later result of 5 is passed to setNewData.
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
