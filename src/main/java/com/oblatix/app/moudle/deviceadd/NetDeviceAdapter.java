/*
 * Renders each SearchDevice as an item_net_device row, showing its name and its device id as the
 * description. Registering tv_bind as a clickable child is what lets the gateway screen's
 * item-child listener receive bind taps.
 */
package com.oblatix.app.moudle.deviceadd;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.SearchDevice;
import com.oblatix.shome.R;

import java.util.List;

public class NetDeviceAdapter extends BaseQuickAdapter {

    public NetDeviceAdapter(List data) {
        super(R.layout.item_net_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // The item arrives untyped and is cast, so the list given to the constructor must hold
        // only SearchDevice objects.
        SearchDevice item = (SearchDevice) o;
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceDesc = helper.getView(R.id.tv_device_desc);
        TextView tvBind = helper.getView(R.id.tv_bind);
        helper.addOnClickListener(R.id.tv_bind);
        // An empty or null name shows "智能网关" instead.
        tvDeviceName.setText(TextUtils.isEmpty(item.getDeviceName()) ? "智能网关" : item.getDeviceName());
        tvDeviceDesc.setText(item.getDeviceId());
    }
}
