/*
 * Shows the running devices as a two-column grid with a title bar and a close-all button. After
 * setup, afterInit asks the RunningDevicePresenter returned by createPresenter to load, and the
 * presenter answers through showDevices. The back area, the close-all button and the
 * pull-to-refresh gesture all feed the RunningDeviceClickListener class, told apart by the tags 0,
 * 1 and 2. hideContent stops the refresh spinner once a load ends.
 */
package com.oblatix.app.moudle.runningdevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import androidx.viewpager2.widget.d_2;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import decoration.GridSpacingItemDecoration;

import app.util.shape.AppHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import running.RunningDeviceClickListener;
import running.RunningDevicePresenter;
import running.RunningDeviceView;

public class RunningDeviceActivity extends BaseActivity implements RunningDeviceView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Built on the first showDevices call and reused afterwards, so later loads only swap its
     * data.
     */
    public RunningDeviceAdapter adapter;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_running_device;
    }

    @Override
    public void afterInit() {
        ((RunningDevicePresenter) presenter).loadData();
    }

    /**
     * afterInit casts presenter to RunningDevicePresenter, so this must keep returning that type.
     */
    @Override
    public d_2 createPresenter() {
        return new RunningDevicePresenter(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // throttleFirst lets the first click through and drops the rest for 1000 ms: taps at 0,
        // 400 and 1100 ms pass only the first and third.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RunningDeviceClickListener(this, 0));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new RunningDeviceClickListener(this, 1));
        srlContent.setOnRefreshListener(new RunningDeviceClickListener(this, 2));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.running_device);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.close_all);
        srlContent.setColorSchemeResources(R.color.c_333333);
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // The null check covers a call that arrives after the views are unbound.
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    @Override
    public void showDevices(List<Device> devices) {
        // Setup runs once; repeating it would add a second spacing decoration, and decoration
        // offsets add up, doubling the gaps.
        if (adapter == null) {
            int spanCount = 2;
            LinearLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration decoration = new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelOffset(R.dimen.dp_10), true);
            rvDevices.addItemDecoration(decoration);
            adapter = new RunningDeviceAdapter(devices);
            rvDevices.setAdapter(adapter);
        } else {
            adapter.setNewData(devices);
        }
    }
}
