/*
 * Renders each tag string as one row of the left list and highlights exactly the row whose layout
 * position equals selectedPosition. The activity changes selectedPosition and then refreshes the
 * adapter so every row is redrawn.
 */
package com.oblatix.app.moudle.devicecategory;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.shome.R;

import java.util.List;

public class DeviceModelTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first tag shows as selected until a tap or a scroll changes it.
     */
    public int selectedPosition;

    public DeviceModelTagAdapter(List<String> data) {
        super(R.layout.item_device_model_tag, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String tag) {
        TextView tvName = helper.getView(R.id.tv_tag_name);
        View viewSelect = helper.getView(R.id.view_select);
        tvName.setText(tag);
        int position = helper.getLayoutPosition();
        // The row and its text get the selected state, and the indicator view is shown only on the
        // selected row; other rows remove it with GONE.
        helper.itemView.setSelected(selectedPosition == position);
        tvName.setSelected(selectedPosition == position);
        viewSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }
}
