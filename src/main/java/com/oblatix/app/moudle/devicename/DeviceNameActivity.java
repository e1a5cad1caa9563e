/*
 * Screen for renaming a device. The current name arrives as the "key_device_name" intent extra and
 * is copied into the name field. Clicks and text edits are handed to DeviceNameConsumer instances,
 * each given this activity. initData reads deviceName, so it depends on initView having run first.
 */
package com.oblatix.app.moudle.devicename;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import gateway.AddGatewayPresenter;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import app.devicename.DeviceNameConsumer;
import app.devicename.DeviceNameListener;

import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

public class DeviceNameActivity extends BaseActivity implements DeviceNameListener {

    @BindView(R.id.tv_action_bar_title) public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left) public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func) public TextView tvActionBarFunc;
    @BindView(R.id.et_name) public EditText etName;
    @BindView(R.id.iv_clear) public ImageView ivClear;
    /**
     * Null when the intent has no "key_device_name" extra; initData then passes null to setText,
     * and the field shows as empty.
     */
    public String deviceName;
    public static final int DEFAULT_INT = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_name;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("key_device_name");
    }

    @Override
    public d_2 createPresenter() {
        // The presenter is an AddGatewayPresenter, with this activity passed in as its view.
        return new AddGatewayPresenter(this);
    }

    @Override
    public void initListener() {
        // the second argument selects the action the consumer performs
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DeviceNameConsumer(this, 0));
        // throttleFirst keeps only the first click in each 1000 ms window, so a quick double tap
        // on confirm runs action 1 once.
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DeviceNameConsumer(this, 1));
        AppHelper.observeClicks(ivClear).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DeviceNameConsumer(this, 2));
        // Text changes are not throttled, so action 3 sees every edit to the name.
        AppHelper.observeTextChanges(etName).subscribe(new DeviceNameConsumer(this, 3));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.modify_device_name);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);

        etName.setText(deviceName);
        // Puts the cursor after the last character of the prefilled name; an empty name gives
        // position 0.
        etName.setSelection(etName.length());
    }
}
