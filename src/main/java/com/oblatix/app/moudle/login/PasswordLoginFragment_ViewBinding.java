/*
 * Binds the password login page's eleven views to the fragment's fields and clears them again. The
 * constructor finds each id inside source and checks the view class, so a layout that lacks one of
 * these ids, or uses another widget class for it, fails at bind time rather than at first use.
 * unbind drops the fragment reference first, then nulls every field, so the fragment no longer
 * holds the views.
 */
package com.oblatix.app.moudle.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a later unbind then throws.
   */
  public PasswordLoginFragment target;

  public PasswordLoginFragment_ViewBinding(PasswordLoginFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a failure names the field that could not be bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'etUserAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivPwdShowSwitch = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_switch, "field 'ivPwdShowSwitch'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvVerificationLogin = Utils.findRequiredViewAsType(source, R.id.tv_verification_login, "field 'tvVerificationLogin'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    // The privacy checkbox must be a CheckBox in the layout, or binding fails here.
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.ivBack = null;
    target.etUserAccount = null;
    target.etPassword = null;
    target.ivPwdShowSwitch = null;
    target.tvLogin = null;
    target.tvVerificationLogin = null;
    target.tvForgetPassword = null;
    target.ivWechatLogin = null;
    target.cbPrivacy = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
  }
}
