/*
 * Shows each Device as a card with its image, name, space name, a status text and a check icon.
 * Only the card whose deviceId equals selectedDeviceId gets the checked circle, and the activity
 * sets that id before the list is bound.
 */
package com.oblatix.app.moudle.sensortrigger;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import java.util.List;

public class TriggerSensorAdapter extends BaseQuickAdapter {

    /**
     * Defaults to 0, so until the activity sets an id, no card is checked unless a device has id
     * 0.
     */
    public long selectedDeviceId;

    public TriggerSensorAdapter(List<Device> data) {
        super(R.layout.item_sensor_trigger, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        Device item = (Device) obj;
        ImageView rivImage = helper.getView(R.id.iv_device_img);
        TextView tvName = helper.getView(R.id.tv_device_name);
        TextView tvSpace = helper.getView(R.id.tv_device_space_name);
        helper.getView(R.id.view_cut);
        TextView tvDesc = helper.getView(R.id.tv_device_desc);
        ImageView ivCheck = helper.getView(R.id.iv_check_status);

        // Registers the check icon for child-click callbacks, which the activity's
        // OnItemChildClickListener receives.
        helper.addOnClickListener(R.id.iv_check_status);

        rivImage.setImageResource(item.getDeviceImg());
        tvName.setText(item.deviceName);
        tvSpace.setText(item.spaceName);

        TextStyle textStyle = item.getDeviceDesc();
        if (textStyle != null) {
            tvDesc.setText(textStyle.getText());
            tvDesc.setTextColor(textStyle.getTextColor());
        } else {
            tvDesc.setText(null);
        }

        ivCheck.setImageResource(selectedDeviceId == item.deviceId ? R.drawable.ic_checked_circle : R.drawable.ic_unchecked_circle);
    }
}
