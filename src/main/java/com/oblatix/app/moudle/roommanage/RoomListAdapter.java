/*
 * Binds room rows for the management list and switches each row between a normal look and an edit
 * look based on editMode. In edit mode the row shows the minus, action and cut views and allows
 * swiping; in normal mode it shows only the more icon. The delete button is enabled and red only
 * when the space's isCanDelete is true, and taps on it are reported to the list as child clicks.
 * Minus-icon clicks, throttled to one per 1000 ms, go to a ListenerAdapter holding the row's
 * SwipeLayout, and a SwipeListener gets this adapter and the placeholder view.
 */
package com.oblatix.app.moudle.roommanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;
import com.oblatix.widget.SwipeLayout;

import app.mesh.ListenerAdapter;
import app.util.shape.AppHelper;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import roommanager.SwipeListener;

public class RoomListAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {
    /**
     * Set by the owning activity, which follows each change with notifyDataSetChanged so every row
     * is bound again in the new mode.
     */
    public boolean editMode = false;

    public RoomListAdapter(List<Space> spaces) {
        super(R.layout.item_room,spaces);
    }

    @Override
    public void convert(BaseViewHolder helper, Space item) {
        final TextView tvRoomName = helper.getView(R.id.tv_room_name);
        final SwipeLayout slContent = helper.getView(R.id.sl_content);
        final ImageView ivMinus = helper.getView(R.id.iv_minus);
        final ImageView ivAction = helper.getView(R.id.iv_action);
        final ImageView ivMore = helper.getView(R.id.iv_more);
        View viewPlace = helper.getView(R.id.view_place);
        View viewCut = helper.getView(R.id.view_cut);
        final TextView tvDelete = helper.getView(R.id.tv_delete);

        // Runs on every bind, so a recycled row never shows the open swipe state of the room it
        // displayed before.
        slContent.close(false,false);

        viewCut.setVisibility(editMode?View.VISIBLE:View.GONE);
        // The placeholder starts hidden on each bind whatever its earlier state.
        viewPlace.setVisibility(View.GONE);

        tvRoomName.setText(item.spaceName);
        slContent.setSwipeEnabled(editMode);
        // Registers tv_delete so that its taps reach the list's OnItemChildClickListener together
        // with the row position.
        helper.addOnClickListener(R.id.tv_delete);
        ivMinus.setVisibility(editMode?View.VISIBLE:View.GONE);
        ivAction.setVisibility(editMode?View.VISIBLE:View.GONE);
        ivMore.setVisibility(editMode?View.GONE:View.VISIBLE);
        // When a space cannot be deleted, the button is disabled and drawn in the grey colour
        // rather than red.
        tvDelete.setEnabled(item.isCanDelete);
        tvDelete.setBackgroundResource(item.isCanDelete?R.color.c_ff0000:R.color.c_66f3f3f3);

        // The click subscription for the minus icon and the SwipeListener are added once per row
        // view, so a recycled view that is rebound keeps the ones it already has.
        if (ivMinus.getTag() == null) {
            ivMinus.setTag(Boolean.TRUE);
            AppHelper.observeClicks(ivMinus)
                    .throttleFirst(1000,TimeUnit.MILLISECONDS)
                    .subscribe(new ListenerAdapter(slContent)
                            , Functions.ON_ERROR_MISSING
                            , Functions.EMPTY_ACTION
                            , Functions.emptyConsumer());

            slContent.swipeListeners.add(new SwipeListener(this, viewPlace));
        }
    }
}
