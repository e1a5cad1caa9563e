/*
 * Lays out scene or strategy tiles in a row. The tile width depends on how many items there are,
 * and the outer margins depend on each tile's position. updateItemSize computes the shared width
 * and height; it runs when the adapter is built and again after setNewData, so the size matches
 * the current item count. convert then applies that size and the position-based margins to each
 * tile.
 */
package com.oblatix.app.moudle.home.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.shome.R;

import app.common.AppContext;
import app.common.DensityUtils;

import java.util.List;

public class HomeStrategyAdapter extends BaseQuickAdapter {

    /**
     * This is the gap added outside the first and last tiles. It is 12dp, the same edge value used
     * in the two-tile width calculation.
     */
    public int edgeMargin = DensityUtils.dpToPx(12.0F);
    public int itemWidth;
    public int itemHeight;

    public HomeStrategyAdapter(List data) {
        super(R.layout.item_home_strategy, data);
        updateItemSize();
    }

    public final void updateItemSize() {
        // With two items or fewer, two tiles share the screen width. For example, with a 1080 px
        // wide screen and dpToPx giving 36 for 12 and 30 for 10, the width is (1080 - 72 - 30) / 2
        // = 489 px. With more items, each tile is a fixed 160dp wide.
        if (getItemCount() <= 2) {
            // 一排两个，包含左右边距12,中间间距10
            itemWidth = (AppContext.context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(12.0F) * 2 - DensityUtils.dpToPx(10.0F)) / 2;
        } else {
            itemWidth = DensityUtils.dpToPx(160.0F);
        }
        itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        Strategy item = (Strategy) o;
        ConstraintLayout clContent = helper.getView(R.id.cl_content);
        ImageView ivStrategyIcon = helper.getView(R.id.iv_strategy_icon);
        TextView tvStrategyName = helper.getView(R.id.tv_strategy_name);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clContent.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        int layoutPosition = helper.getLayoutPosition();
        // With a single item, position 0 takes this branch, so that tile gets only the left margin
        // and no right margin.
        if (layoutPosition == 0) {
            layoutParams.leftMargin = edgeMargin;
            layoutParams.rightMargin = 0;
        } else if (layoutPosition == getItemCount() - 1) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = edgeMargin;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        // The params object is reassigned so the new width and margins take effect on a reused
        // view.
        clContent.setLayoutParams(layoutParams);

        ivStrategyIcon.setImageResource(item.getHomeIcon());
        tvStrategyName.setText(item.name);

    }

    @Override
    public void setNewData(List data) {
        // Data is replaced first so that getItemCount in updateItemSize sees the new count.
        super.setNewData(data);
        updateItemSize();
    }
}
