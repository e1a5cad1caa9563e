/*
 * Shows each family space as a row with its name, marking the space whose id equals
 * AppHelper.currentSpaceId.
 */
package com.oblatix.app.moudle.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import java.util.List;

import app.util.shape.AppHelper;

public class FamilyManageAdapter extends BaseQuickAdapter {
    public FamilyManageAdapter(List data) {
        super(R.layout.item_family_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        Space item = (Space) o;
        TextView tvFamilyName = helper.getView(R.id.tv_family_name);
        ImageView ivFamilyCheck = helper.getView(R.id.iv_family_check);

        tvFamilyName.setText(item.spaceName);

        // The checked row gets main_color text and a visible check icon, and every other row gets
        // black text and a GONE icon. Both states are set on every bind because recycled rows
        // would otherwise keep the old marking.
        boolean checked = (AppHelper.currentSpaceId == item.spaceId);

        tvFamilyName.setTextColor(g_2.m(checked ? R.color.main_color : R.color.black));
        ivFamilyCheck.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

}
