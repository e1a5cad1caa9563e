/*
 * Screen for adding a gateway, offering a Wi-Fi route and a cable route. initData reads the
 * DeviceModel passed from the previous screen, and initView sets the action-bar title.
 * initListener sends clicks on the left action-bar button, the Wi-Fi text and the cable layout to
 * separate AddGatewayClickListener instances, told apart by the indexes 0, 1 and 2.
 * AddGatewayPresenter is created with this activity as its view.
 */
package com.oblatix.app.moudle.addGateway;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.shome.R;

import gateway.AddGatewayClickListener;
import gateway.AddGatewayPresenter;
import gateway.AddGatewayView;

import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

public class AddGatewayActivity extends BaseActivity implements AddGatewayView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * title
     */
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    /**
     * action bar left button
     */
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    /**
     * WiFi模式添加网关
     */
    @BindView(R.id.tv_add_by_wifi)
    public TextView tvAddByWifi;

    /**
     * 网线添加网关
     */
    @BindView(R.id.tv_add_by_cable)
    public TextView tvAddByCable;

    /**
     * 添加网关布局
     */
    @BindView(R.id.ll_add_by_cable)
    public LinearLayout llAddByCable;

    /**
     * Read from the "device_model" intent extra in initData; it is null when the extra is absent.
     */
    public DeviceModel deviceModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gateway;
    }

    @Override
    public d_2 createPresenter() {
        return new AddGatewayPresenter(this);
    }

    @Override
    public void initData() {
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("device_model");
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText(R.string.add_gateway);
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops any further clicks for the next 1000 ms,
        // so a double tap triggers one action.
        AppHelper.observeClicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new AddGatewayClickListener(this, 0));

        AppHelper.observeClicks(tvAddByWifi)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new AddGatewayClickListener(this, 1));

        // Cable clicks are observed on the whole llAddByCable layout, not on tvAddByCable inside
        // it.
        AppHelper.observeClicks(llAddByCable)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new AddGatewayClickListener(this, 2));
    }
}
