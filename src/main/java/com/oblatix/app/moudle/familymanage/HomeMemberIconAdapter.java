/*
 * Draws one cell of a family card's member grid. A UserInfo with id -10086 becomes the invite
 * button. Any other user gets an avatar loaded from the URL that AppHelper.buildBucketUrl builds,
 * plus the member's name. HomeListAdapter sets spaceId and presenter when it creates this adapter.
 * Taps go to an ActionHandler holding this adapter and the user.
 */
package com.oblatix.app.moudle.familymanage;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.shome.R;

import app.common.ImageLoader;

import app.dispatch.ActionHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.space.SpacePresenter;

import app.util.shape.AppHelper;

public class HomeMemberIconAdapter extends BaseQuickAdapter {
    /**
     * Id of the family space whose members this grid shows, copied from the card's CalteRel.
     */
    public long spaceId;
    public SpacePresenter presenter;

    public HomeMemberIconAdapter(List data) {
        super(R.layout.item_home_member_icon, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        UserInfo user = (UserInfo) data;
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvMemberName = holder.getView(R.id.tv_member_name);
        // -10086 marks the placeholder entry for the "invite member" button
        if (user.id == -10086L) {
            ivAvatar.setImageResource(R.drawable.shape_add);
            tvMemberName.setText(R.string.invite_member);
            tvMemberName.setTextColor(g_2.m(R.color.c_999999));
        } else {
            // The stored avatar value goes through buildBucketUrl before loading.
            String avatar = AppHelper.buildBucketUrl(user.avatar);
            ImageLoader.loadUrlWithPlaceholder(ivAvatar, avatar, 2);
            tvMemberName.setText(user.relaname);
            // A member whose id equals AppHelper.userId gets black text; every other member gets
            // c_666666.
            if (user.id == AppHelper.userId) {
                tvMemberName.setTextColor(g_2.m(R.color.black));
            } else {
                tvMemberName.setTextColor(g_2.m(R.color.c_666666));
            }
        }
        // Each bind subscribes the cell's root view, throttled to one click per 1000 ms.
        AppHelper.observeClicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ActionHandler(this, user));
    }
}
