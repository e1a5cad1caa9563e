/*
 * Shows each room space as a row with its name and its device count.
 */
package com.oblatix.app.moudle.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import java.util.List;

public class RoomManageAdapter extends BaseQuickAdapter {
    public RoomManageAdapter(List data) {
        super(R.layout.item_room_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        Space item = (Space) o;
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        TextView tvContentCount = helper.getView(R.id.tv_room_content_count);

        tvRoomName.setText(item.spaceName);
        // The count is turned into a String because passing an int to setText would treat it as a
        // string resource id.
        tvContentCount.setText(String.valueOf(item.deviceCount));
    }
}
