/*
 * Binds each Device to a home card. The card shows an icon, the device name and space name, a full
 * or translucent background chosen by online state, an optional description, and a power switch
 * for switchable devices. Clicks on the card and on the switch are passed to the HomePresenter
 * held in deviceHelper, at most one per second for each view.
 */
package com.oblatix.app.moudle.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.shome.R;

import app.device.DeviceAttrFinder;

import java.util.List;
import java.util.concurrent.TimeUnit;


import app.home.presenter.HomePresenter;

import app.util.shape.AppHelper;

public class HomeDeviceAdapter extends BaseQuickAdapter {

    /**
     * This must be set for clicks to do anything; while it is null, both click handlers do
     * nothing.
     */
    public HomePresenter deviceHelper;

    public HomeDeviceAdapter(List data) {
        super(R.layout.item_home_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        Device item = (Device) o;
        ConstraintLayout clCard = helper.getView(R.id.cl_card);
        ImageView ivDeviceImg = helper.getView(R.id.iv_device_img);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceSpaceName = helper.getView(R.id.tv_device_space_name);
        View viewCut = helper.getView(R.id.view_cut);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);
        SwitchCompat swDeviceSwitch = helper.getView(R.id.sw_device_switch);

        ivDeviceImg.setImageResource(item.getDeviceImg());
        tvDeviceName.setText(item.deviceName);
        tvDeviceSpaceName.setText(item.spaceName);

        // An offline device gets the b3ffffff background in place of the solid white one, which
        // dims the card.
        clCard.setBackgroundResource(item.isOnline() ? R.drawable.shape_rect_ffffff_radius8 : R.drawable.shape_rect_b3ffffff_radius8);

        TextStyle deviceDesc = item.getDeviceDesc();
        // A description needs both a non-null TextStyle and non-empty text. When it has them, its
        // text color is applied along with viewCut.
        if (deviceDesc != null && !TextUtils.isEmpty(deviceDesc.getText())) {
            viewCut.setVisibility(View.VISIBLE);
            tvDeviceDesc.setText(deviceDesc.getText());
            tvDeviceDesc.setTextColor(deviceDesc.getTextColor());
        } else {
            viewCut.setVisibility(View.GONE);
            // The text is cleared rather than left alone because card views are reused, and a
            // stale description from another device would otherwise show. The text color is not
            // reset here.
            tvDeviceDesc.setText("");
        }

        boolean switchable = item.switchable();
        // For a device that is not switchable, the switch is hidden and its checked state is left
        // as it was.
        swDeviceSwitch.setVisibility(switchable ? View.VISIBLE : View.GONE);

        // A missing sensor or empty value shows the switch as off. Any value other than "on"
        // shows it as off.
        if (switchable) {
            // The checked state comes from the attribute DeviceAttrFinder picks, not from the
            // switch's own state. So after a toggle, the switch reflects the new state only once
            // the item is bound again with an updated value.
            DeviceAttr sensor = DeviceAttrFinder.findSensorAttr(item);
            if (sensor != null && !TextUtils.isEmpty(sensor.value)) {
                swDeviceSwitch.setChecked(TextUtils.equals(sensor.value, "on"));
            } else {
                swDeviceSwitch.setChecked(false);
            }
        }

        // Only the first click within the throttle window is handled
        AppHelper.observeClicks(helper.itemView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    // item is captured from this bind, so a click reports the device the card
                    // showed when it was last bound.
                    if (deviceHelper != null) {
                        deviceHelper.onItemClicked(item);
                    }
                });

        // The switch's clicks are throttled separately from the card's, so a tap on the switch
        // calls onDevicePowerToggle and not onItemClicked.
        AppHelper.observeClicks(swDeviceSwitch)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    if (deviceHelper != null) {
                        deviceHelper.onDevicePowerToggle(item);
                    }
                });
    }
}
