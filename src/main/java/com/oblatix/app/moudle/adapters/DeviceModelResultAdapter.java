/*
 * Fills each row of a device-model list from the item_device_model_result layout. BaseQuickAdapter
 * calls convert for each row it binds; convert builds the icon URL from modelIcon with
 * AppHelper.buildBucketUrl, loads it into the icon view and sets the main title and subtitle.
 */
package com.oblatix.app.moudle.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.shome.R;

import java.util.List;

import app.util.shape.AppHelper;
import app.common.ImageLoader;

public class DeviceModelResultAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    public DeviceModelResultAdapter(List<DeviceModel> data) {
        super(R.layout.item_device_model_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceModel item) {
        // Rows are recycled, so every bind has to set all three views; leaving one out would show
        // the previous item's value in that row.
        ImageView iv_device_model_icon = helper.getView(R.id.iv_device_model_icon);
        TextView tv_device_model_title = helper.getView(R.id.tv_device_model_title);
        TextView tv_device_model_subtitle = helper.getView(R.id.tv_device_model_subtitle);
        String url = AppHelper.buildBucketUrl(item.modelIcon);
        ImageLoader.loadUrlWithPlaceholder(iv_device_model_icon, url, 3);
        tv_device_model_title.setText(item.mainTitle);
        tv_device_model_subtitle.setText(item.subTitle);
    }

}
