/*
 * Lists spaces to choose from, showing each name and picking main_color for the current space.
 */
package com.oblatix.app.moudle.home.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.g_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.shome.R;

import java.util.List;

import app.util.shape.AppHelper;

public class HomeChooseListAdapter extends BaseQuickAdapter {
    public HomeChooseListAdapter(List data) {
        super(R.layout.item_home_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        CalteRel item = (CalteRel) o;
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        tvHomeName.setText(item.spaceName);

        // Other rows fall back to c_666666, so a recycled row never keeps the highlight from a
        // previously bound space.
        tvHomeName.setTextColor(g_2.m(AppHelper.currentSpaceId == item.spaceId ? R.color.main_color : R.color.c_666666));
    }
}
