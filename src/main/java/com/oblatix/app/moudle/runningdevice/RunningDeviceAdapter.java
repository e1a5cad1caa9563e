/*
 * Binds each Device to a row of the running-device grid: image, name, space name and an optional
 * coloured description. The row's switch is registered for child clicks but hidden on every bind.
 */
package com.oblatix.app.moudle.runningdevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import java.util.List;

public class RunningDeviceAdapter
        extends BaseQuickAdapter<Device, BaseViewHolder> {

    public RunningDeviceAdapter(List<Device> data) {
        super(R.layout.item_running_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Device item) {
        ImageView ivDeviceImg = helper.getView(R.id.iv_device_img);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceSpaceName = helper.getView(R.id.tv_device_space_name);
        helper.getView(R.id.view_cut);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);
        SwitchCompat swDeviceSwitch = helper.getView(R.id.sw_device_switch);
        helper.addOnClickListener(R.id.sw_device_switch);

        // getDeviceImg must give a drawable resource id, since it goes straight to
        // setImageResource.
        ivDeviceImg.setImageResource(item.getDeviceImg());
        tvDeviceName.setText(item.deviceName);
        tvDeviceSpaceName.setText(item.spaceName);

        TextStyle deviceDesc = item.getDeviceDesc();
        // Without a description, the text of tvDeviceDesc is cleared.
        if (deviceDesc != null) {
            tvDeviceDesc.setText(deviceDesc.getText());
            // Only this branch sets a colour; on the empty branch a recycled row keeps the colour
            // of the item it showed before, which has no effect while its text is empty.
            tvDeviceDesc.setTextColor(deviceDesc.getTextColor());
        } else {
            tvDeviceDesc.setText("");
        }

        swDeviceSwitch.setVisibility(View.GONE);
    }
}
