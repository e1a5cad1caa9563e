/*
 * Lists devices for a choice dialog, with one row per Device showing only its deviceName. There is
 * no click handling in this adapter.
 */
package com.oblatix.app.moudle.devicecategory;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.shome.R;

import java.util.List;

public class GatewayChooseDialogAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public GatewayChooseDialogAdapter(List<Device> data) {
        super(R.layout.item_gateway_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Device item) {
        ((TextView) helper.getView(R.id.tv_device_name)).setText(item.deviceName);
    }
}
