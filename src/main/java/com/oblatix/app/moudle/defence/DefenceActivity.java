/*
 * Home defence screen: a shield image, two one-key sections for turning defence on or off, and a
 * two-column grid of devices with their defence state. afterInit asks the presenter to load
 * devices, and the result arrives in onDevicesLoaded. That method decides which sections show,
 * resets both toggles, and either fills the grid or refreshes it. The back area and the two
 * toggles each get a DefenceCallback with its own index.
 */
package com.oblatix.app.moudle.defence;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.defence.DefenceCallback;
import app.defence.DefencePresenter;
import app.defence.DefenceView;

import decoration.GridSpacingItemDecoration;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;


import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

public class DefenceActivity extends BaseActivity implements DefenceView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.iv_defence)
    public ImageView ivDefence;
    @BindView(R.id.cl_onekey_defence_on)
    public ConstraintLayout clOnekeyDefenceOn;
    @BindView(R.id.toggle_onekey_defence_on)
    public CustomToggleButton toggleOnekeyDefenceOn;
    @BindView(R.id.cl_onekey_defence_off)
    public ConstraintLayout clOnekeyDefenceOff;
    @BindView(R.id.toggle_onekey_defence_off)
    public CustomToggleButton toggleOnekeyDefenceOff;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;

    /**
     * Created on the first onDevicesLoaded call and reused after that; it is null until then.
     */
    public DefenceDeviceAdapter deviceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_defence;
    }

    @Override
    public d_2 createPresenter() {
        return new DefencePresenter(this);
    }

    /**
     * The presenter is cast because this class extends the untyped BaseActivity. The cast holds
     * only while the presenter is the DefencePresenter returned by createPresenter.
     */
    @Override
    public void afterInit() {
        ((DefencePresenter) presenter).loadDevices();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DefenceCallback(this, 0));
        // The toggles report through setOnToggleChanged rather than a click stream, so they are
        // not throttled; indexes 1 and 2 tell the on toggle from the off toggle.
        toggleOnekeyDefenceOn.setOnToggleChanged(new DefenceCallback(this, 1));
        toggleOnekeyDefenceOff.setOnToggleChanged(new DefenceCallback(this, 2));
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText(R.string.home_defence);
    }


    @Override
    public void onDevicesLoaded(List<Device> devices, boolean hasOff, boolean hasOn) {
        // Each section is visible only when its flag is true. setToggleOff(true) is applied to
        // both toggles on every call, whether or not their section is shown.
        clOnekeyDefenceOn.setVisibility(hasOn ? View.VISIBLE : View.GONE);
        toggleOnekeyDefenceOn.setToggleOff(true);
        clOnekeyDefenceOff.setVisibility(hasOff ? View.VISIBLE : View.GONE);
        toggleOnekeyDefenceOff.setToggleOff(true);
        // The image depends on hasOff alone: true gives ic_defence_on and false gives
        // ic_defence_off, whatever the value of hasOn.
        ivDefence.setImageResource(hasOff ? R.drawable.ic_defence_on : R.drawable.ic_defence_off);
        // The grid is set up only once. Adding the spacing decoration again on a later load would
        // stack a second decoration and widen the gaps, so later loads only swap the adapter's
        // data.
        if (deviceAdapter == null) {
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), true);
            rvDevices.addItemDecoration(decoration);

            deviceAdapter = new DefenceDeviceAdapter(devices);
            rvDevices.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.setNewData(devices);
        }
    }

}
