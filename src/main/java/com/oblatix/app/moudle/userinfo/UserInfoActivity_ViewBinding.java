/*
 * Copies UserInfoActivity's eight view fields out of an inflated layout and clears them again on
 * unbind. The constructor keeps the activity so unbind knows which fields to null.
 */
package com.oblatix.app.moudle.userinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity activity;

  /**
   * Each lookup finds the id under source and checks the view's type. A missing view throws, and
   * the quoted field name is used in the error message.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity activity, View source) {
    this.activity = activity;
    activity.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    activity.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    activity.clAvatar = Utils.findRequiredViewAsType(source, R.id.cl_avatar, "field 'clAvatar'", ConstraintLayout.class);
    activity.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    activity.clUserName = Utils.findRequiredViewAsType(source, R.id.cl_user_name, "field 'clUserName'", ConstraintLayout.class);
    activity.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    activity.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    activity.clWriteOffAccount = Utils.findRequiredViewAsType(source, R.id.cl_write_off_account, "field 'clWriteOffAccount'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity activity = this.activity;
    // A second unbind finds activity already null and throws, so each binding can be cleared only
    // once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is dropped before the fields, so this binding no longer holds the
    // activity.
    this.activity = null;
    activity.tvActionBarTitle = null;
    activity.flActionBarLeft = null;
    activity.clAvatar = null;
    activity.ivAvatar = null;
    activity.clUserName = null;
    activity.tvUserName = null;
    activity.tvLogout = null;
    activity.clWriteOffAccount = null;
  }
}
