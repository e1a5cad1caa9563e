/*
 * Binds twelve view fields of the profile fragment to views found by id in the inflated layout,
 * and nulls them on unbind. The fragment's view fields are therefore set only between the
 * construction of this binding and its unbind call.
 */
package com.oblatix.app.moudle.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblatix.shome.R;

/**
 * Holds the fragment only until unbind, and a null target marks the binding as spent.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  public ProfileFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not of the given class, and names the
   * field in the message. The avatar must be a ShapeableImageView, and the seven row fields must
   * be ConstraintLayouts.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.clFamilyManagement = Utils.findRequiredViewAsType(source, R.id.cl_family_management, "field 'clFamilyManagement'", ConstraintLayout.class);
    target.clRoomManagement = Utils.findRequiredViewAsType(source, R.id.cl_room_management, "field 'clRoomManagement'", ConstraintLayout.class);
    target.clMessageCenter = Utils.findRequiredViewAsType(source, R.id.cl_message_center, "field 'clMessageCenter'", ConstraintLayout.class);
    target.clCheckUpdate = Utils.findRequiredViewAsType(source, R.id.cl_check_update, "field 'clCheckUpdate'", ConstraintLayout.class);
    target.clModifyPassword = Utils.findRequiredViewAsType(source, R.id.cl_modify_password, "field 'clModifyPassword'", ConstraintLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.clMobile = Utils.findRequiredViewAsType(source, R.id.cl_mobile, "field 'clMobile'", ConstraintLayout.class);
    target.ivMessageNewDot = Utils.findRequiredViewAsType(source, R.id.iv_message_new_dot, "field 'ivMessageNewDot'", ImageView.class);
    target.tvAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_agreement_privacy, "field 'tvAgreementPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and throws IllegalStateException.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order, so the fragment keeps
    // no view from the released layout.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvEdit = null;
    target.clFamilyManagement = null;
    target.clRoomManagement = null;
    target.clMessageCenter = null;
    target.clCheckUpdate = null;
    target.clModifyPassword = null;
    target.clRoot = null;
    target.clMobile = null;
    target.ivMessageNewDot = null;
    target.tvAgreementPrivacy = null;
  }
}
