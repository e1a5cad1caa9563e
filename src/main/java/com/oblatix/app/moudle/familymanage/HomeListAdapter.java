/*
 * Fills one family card per CalteRel. Each card shows the name, the creation time formatted into
 * the create_time string and, when users are present, a five-column avatar grid. Every bind builds
 * a new HomeMemberIconAdapter and passes it this space's id and this adapter's presenter. Taps on
 * the card go to an ActionHandler holding this adapter and the space.
 */
package com.oblatix.app.moudle.familymanage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.shome.R;

import app.common.DensityUtils;
import app.common.StringUtils;

import decoration.GridSpacingItemDecoration;

import app.dispatch.ActionHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.space.SpacePresenter;

import app.util.shape.AppHelper;

/**
 * One card per CalteRel shows the name, the creation time and member avatars. The presenter must
 * be set before cards are bound.
 */
public class HomeListAdapter extends BaseQuickAdapter {
    public SpacePresenter presenter;

    public HomeListAdapter(List data) {
        super(R.layout.item_home, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        CalteRel space = (CalteRel) data;
        TextView tvFamilyName = holder.getView(R.id.tv_family_name);
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);
        RecyclerView rvRoomMembers = holder.getView(R.id.rv_room_members);
        ConstraintLayout clContent = holder.getView(R.id.cl_content);
        // Views are recycled, so the margin from the layout is saved in a tag on the first bind.
        // Position 0 then gets 10 dp, and every other position gets the saved value back. Without
        // the tag, a recycled first-card view would keep the 10 dp elsewhere.
        int position = holder.getLayoutPosition();
        RecyclerView.LayoutParams l2 = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        if (clContent.getTag(R.id.cl_content) == null) {
            clContent.setTag(R.id.cl_content, l2.topMargin);
        }
        if (position == 0) {
            l2.topMargin = DensityUtils.dpToPx(10.0F);
        } else {
            l2.topMargin = (Integer) clContent.getTag(R.id.cl_content);
        }
        clContent.setLayoutParams(l2);

        tvFamilyName.setText(space.spaceName);
        tvCreateTime.setText(StringUtils.getFormattedString(R.string.create_time, space.create_time));
        List<UserInfo> users = space.userDtoList;
        if (g_2.v(users)) {
            rvRoomMembers.setVisibility(View.GONE);
        } else {
            rvRoomMembers.setVisibility(View.VISIBLE);
            // Takes at most four members. Example: six users on a card the user manages give four
            // avatars plus the invite placeholder, which is five cells and exactly one row of the
            // five-column grid.
            List<UserInfo> subUsers = users.stream().limit(4L).collect(Collectors.toList());
            if (space.isManager()) {
                // placeholder entry rendered as the "invite member" button
                UserInfo inviter = new UserInfo();
                inviter.id = -10086L;
                subUsers.add(inviter);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 5);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRoomMembers.setLayoutManager(layoutManager);
            for (int i = 0; i < rvRoomMembers.getItemDecorationCount(); i++) {
                rvRoomMembers.removeItemDecorationAt(i);
            }
            GridSpacingItemDecoration ssDecoration = new GridSpacingItemDecoration(5, this.mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10), false);
            rvRoomMembers.addItemDecoration(ssDecoration);
            HomeMemberIconAdapter iconAdapter = new HomeMemberIconAdapter(subUsers);
            // Each card gets its own icon adapter, carrying this space's id and the shared
            // presenter.
            iconAdapter.spaceId = space.spaceId;
            iconAdapter.presenter = presenter;
            rvRoomMembers.setAdapter(iconAdapter);
        }
        // The click is bound to the card's root view. ActionHandler receives this adapter and the
        // bound space.
        AppHelper.observeClicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ActionHandler(this, space));
    }
}
