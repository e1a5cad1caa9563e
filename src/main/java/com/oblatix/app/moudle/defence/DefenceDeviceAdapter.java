/*
 * Fills each cell of the defence device grid from a Device: its icon, name, space name, and a
 * status line whose text and colour follow bufangStatus. BaseQuickAdapter inflates
 * item_defence_device for each cell and calls convert for each position.
 */
package com.oblatix.app.moudle.defence;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import java.util.List;

/**
 * 防护页面 设备切换
 */
public class DefenceDeviceAdapter extends BaseQuickAdapter {

    public DefenceDeviceAdapter(List data) {
        super(R.layout.item_defence_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // The list is untyped, so every element must be a Device or this cast throws
        // ClassCastException.
        Device item = (Device) object;
        ImageView ivDeviceIcon = helper.getView(R.id.iv_device_img);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceSpaceName = helper.getView(R.id.tv_device_space_name);
        helper.getView(R.id.view_cut);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);

        // Taps on the sw_device_switch child go to the adapter's child-click listener rather than
        // to the row click.
        helper.addOnClickListener(R.id.sw_device_switch);

        ivDeviceIcon.setImageResource(item.getDeviceImg());
        tvDeviceName.setText(item.deviceName);
        tvDeviceSpaceName.setText(item.spaceName);
        TextStyle textStyle = new TextStyle();
        // Only the exact string "1" shows defence_on_ing in c_29c574. null, empty or any other
        // value, for example "0", shows defence_off_ing in c_666666.
        if (TextUtils.equals(item.bufangStatus, "1")) {
            textStyle.setText(R.string.defence_on_ing);
            textStyle.setTextColorRes(R.color.c_29c574);
        } else {
            textStyle.setText(R.string.defence_off_ing);
            textStyle.setTextColorRes(R.color.c_666666);
        }
        tvDeviceDesc.setText(textStyle.getText());
        tvDeviceDesc.setTextColor(textStyle.getTextColor());
    }

}
