/*
 * Binds each Device to an item_strategy_action row: its image, name, space name, a status line and
 * a delete icon. The status text and colour come from the device's configured action attrs when it
 * has one, otherwise from the device's own description. The public editMode flag, set by the owner
 * before a rebind, decides whether the delete icon shows. Taps on the icon reach the owner's
 * child-click listener with the row position.
 */
package com.oblatix.app.moudle.scenedetail;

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

public class CyneNexAdapter extends BaseQuickAdapter<Device, BaseViewHolder>{

    /**
     * Read on every bind, so a change only appears once the rows are rebound, for example through
     * notifyDataSetChanged.
     */
    public boolean editMode;

    public CyneNexAdapter(List<Device> data){
        super(R.layout.item_strategy_action, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Device item){
        ImageView ivImg = helper.getView(R.id.iv_device_img);
        TextView tvName = helper.getView(R.id.tv_device_name);
        TextView tvSpaceName = helper.getView(R.id.tv_device_space_name);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);
        ImageView ivDelete = helper.getView(R.id.iv_device_delete);

        ivImg.setImageResource(item.getDeviceImg());
        tvName.setText(item.deviceName);
        tvSpaceName.setText(item.spaceName);
        TextStyle style;
        CyneNex cyneNex = item.cyneNex;
        // A device with a configured action shows the control state from its attrs. Otherwise it
        // shows the device's own description. A null style clears the text.
        if (null != cyneNex){
            style = DeviceStatusText.buildControlStyle(item, cyneNex.attrs);
        }else{
            style = item.getDeviceDesc();
        }
        if (null != style){
            tvDeviceDesc.setText(style.getText());
            tvDeviceDesc.setTextColor(style.getTextColor());
        }else{
            tvDeviceDesc.setText("");
        }

        ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Registers the delete icon for child clicks on every bind, even when it is hidden, so the
        // owner's OnItemChildClickListener gets the tapped row position.
        helper.addOnClickListener(R.id.iv_device_delete);
    }
}
