/*
 * Turns each DeviceAttr into a name and value row, choosing how to show the value from its specs
 * and attributeCode. With no specs the raw value is shown. For codes in a fixed set of enumerated
 * codes, the value is replaced by its label from the specs JSON. Otherwise, temperature and humity
 * values get unit format strings and all other values stay raw. Only "turn" rows show the more
 * arrow, which matches the detail screen opening a dialog only for that code.
 */
package com.oblatix.app.moudle.devicedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.shome.R;

import app.common.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class DeviceAttrAdapter extends BaseQuickAdapter<DeviceAttr, BaseViewHolder> {

    public DeviceAttrAdapter(List<DeviceAttr> data) {
        super(R.layout.item_device_attr, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceAttr item) {
        TextView tvAttrName = helper.getView(R.id.tv_attr_name);
        TextView tvAttrValue = helper.getView(R.id.tv_attr_value);
        ImageView ivAttrHasMore = helper.getView(R.id.iv_device_attr_more);
        tvAttrName.setText(item.attributeName);
        String realValue;
        // Empty or null specs win over every other rule, so even a listed enumerated code shows
        // its raw value.
        if (TextUtils.isEmpty(item.specs)) {
            realValue = item.value;
        } else if (!TextUtils.equals(item.attributeCode, "low_battery_alarm")
                && !TextUtils.equals(item.attributeCode, "state")
                && !TextUtils.equals(item.attributeCode, "state_ch0")
                && !TextUtils.equals(item.attributeCode, "alarm")
                && !TextUtils.equals(item.attributeCode, "turn")
                && !TextUtils.equals(item.attributeCode, "infra_red")
                && !TextUtils.equals(item.attributeCode, "dn_switch_control")
                && !TextUtils.equals(item.attributeCode, "xf_switch_control")
                && !TextUtils.equals(item.attributeCode, "xf_wind_control")
                && !TextUtils.equals(item.attributeCode, "wk_model_control")
                && !TextUtils.equals(item.attributeCode, "wk_switch_control")
                && !TextUtils.equals(item.attributeCode, "wk_wind_control")) {
            // For example, the value "25" with code temperature is formatted through the
            // temperature_unit string. The codes are compared exactly as written, including
            // "humity".
            if (TextUtils.equals(item.attributeCode, "temperature")) {
                realValue = StringUtils.getFormattedString(R.string.temperature_unit, item.value);
            } else if (TextUtils.equals(item.attributeCode, "humity")) {
                realValue = StringUtils.getFormattedString(R.string.humidity_unit, item.value);
            } else {
                realValue = item.value;
            }
        } else {
            // Enumerated attributes: map the raw value to its label from the specs JSON
            try {
                JSONObject specsJson = new JSONObject(item.specs);
                realValue = (String) specsJson.get(item.value);
            } catch (Exception e) {
                e.printStackTrace();
                realValue = item.value;
            }
        }
        tvAttrValue.setText(realValue);
        // Views are recycled between rows, so the arrow is set explicitly in both branches.
        if (TextUtils.equals(item.attributeCode, "turn")) {
            ivAttrHasMore.setVisibility(View.VISIBLE);
        } else {
            ivAttrHasMore.setVisibility(View.GONE);
        }
    }
}
