/*
 * Fills each row of the room-choice list with the name of a Space.
 */
package com.oblatix.app.moudle.devicedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import java.util.List;

public class RoomChooseDialogAdapter extends BaseQuickAdapter {

    public RoomChooseDialogAdapter(List data) {
        super(R.layout.item_room_choose_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The unchecked cast means the list given to the constructor must hold only Space objects,
        // or binding fails with ClassCastException.
        Space space = (Space) item;
        helper.setText(R.id.tv_room_name, space.spaceName);
    }
}
