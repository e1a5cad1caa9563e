/*
 * Renders each Device as a grid card with its image, name, space name, a status description and a
 * check icon that mirrors isChecked. convert runs for every bound row, so it sets each view every
 * time rather than relying on what a reused holder showed before.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.shome.R;

import java.util.List;

import app.device.DeviceStatusText;

public class DeviceChooseAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public DeviceChooseAdapter(List<Device> data) {
        super(R.layout.item_device_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Device item) {
        ImageView ivDeviceImg = helper.getView(R.id.iv_device_img);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceSpaceName = helper.getView(R.id.tv_device_space_name);
        View viewCut = helper.getView(R.id.view_cut);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);
        ImageView ivCheckStatus = helper.getView(R.id.iv_check_status);
        // Registering the check icon as a child click view is what makes the activity's
        // OnItemChildClickListener fire for iv_check_status.
        helper.addOnClickListener(R.id.iv_check_status);
        ivDeviceImg.setImageResource(item.getDeviceImg());
        tvDeviceName.setText(item.deviceName);
        tvDeviceSpaceName.setText(item.spaceName);
        TextStyle deviceDesc = null;
        CyneNex cyneNex = item.cyneNex;
        // A device carrying a CyneNex gets its description built from that object's attrs;
        // otherwise the device's own description is used.
        if (cyneNex != null) {
            deviceDesc = DeviceStatusText.buildControlStyle(item, cyneNex.attrs);
        } else {
            deviceDesc = item.getDeviceDesc();
        }
        // With no style, the description is cleared so the reused holder shows no earlier text.
        if (deviceDesc != null) {
            tvDeviceDesc.setText(deviceDesc.getText());
            tvDeviceDesc.setTextColor(deviceDesc.getTextColor());
        } else {
            tvDeviceDesc.setText("");
        }
        ivCheckStatus.setImageResource(item.isChecked ? R.drawable.ic_checked_circle : R.drawable.ic_unchecked_circle);
    }
}
