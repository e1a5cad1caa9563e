/*
 * Renders each home member as a swipeable row with an avatar, a name and a user type.
 * HomeDetailActivity sets the manager flag, which together with the current user id decides for
 * each row whether swiping to the delete button is allowed. Taps on that button go to the
 * RecyclerView's item child listener.
 */
package com.oblatix.app.moudle.homedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.shome.R;
import com.oblatix.widget.SwipeLayout;

import app.common.ImageLoader;

import java.util.List;

import app.util.shape.AppHelper;

public class HomeMemberAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Read on every bind, so a change takes effect only for rows bound afterwards.
     */
    public boolean manager;

    public HomeMemberAdapter(List<UserInfo> data) {
        super(R.layout.item_home_member, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfo item) {
        SwipeLayout swipeLayout = (SwipeLayout) helper.getView(R.id.sl_content);
        TextView tvDelete = (TextView) helper.getView(R.id.tv_delete);
        ShapeableImageView ivAvatar = (ShapeableImageView) helper.getView(R.id.iv_avatar);

        TextView tvUserName = (TextView) helper.getView(R.id.tv_user_name);
        TextView tvUserType = (TextView) helper.getView(R.id.tv_user_type);


        // Holders are recycled, so a reused row is reset to closed before the swipe rule is
        // applied.
        swipeLayout.close(false, false);
        // Only a manager may swipe to remove members, and never the current user.
        swipeLayout.setSwipeEnabled(manager && item.id != AppHelper.userId);
        helper.addOnClickListener(R.id.tv_delete);
        // The stored avatar value goes through buildBucketUrl before it is loaded.
        ImageLoader.loadUrl(ivAvatar, AppHelper.buildBucketUrl(item.avatar));
        tvUserName.setText(item.relaname);
        tvUserType.setText(CalteRel.getUserType(item.userType));
    }
}
