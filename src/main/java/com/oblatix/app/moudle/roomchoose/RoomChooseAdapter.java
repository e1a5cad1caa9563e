/*
 * Binds each Space row to its name, plus a check icon that is visible only when the row's spaceId
 * equals selectedSpaceId. The owner sets that field and then refreshes the adapter.
 */
package com.oblatix.app.moudle.roomchoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import java.util.List;

public class RoomChooseAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {
    /**
     * Defaults to 0, so with no id set, only a space whose id is 0 would show the check.
     */
    public long selectedSpaceId;
    public RoomChooseAdapter(List<Space> spaces) {
        super(R.layout.item_room_choose, spaces);
    }
    @Override
    public void convert(BaseViewHolder helper, Space item) {
        final ImageView ivCheck = helper.getView(R.id.iv_check);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        tvRoomName.setText(item.spaceName);
        ivCheck.setVisibility(item.spaceId==selectedSpaceId? View.VISIBLE:View.GONE);
    }
}
