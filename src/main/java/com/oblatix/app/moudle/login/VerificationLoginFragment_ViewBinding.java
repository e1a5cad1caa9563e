/*
 * Fills the fragment's view fields from an inflated root and clears them again. The constructor
 * looks up each id and casts the view to the field's type. unbind nulls the same eleven fields,
 * and it can do so only once.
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

public class VerificationLoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which marks the bindings as cleared.
   */
  public VerificationLoginFragment target;

  public VerificationLoginFragment_ViewBinding(VerificationLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    target.tvOneKeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_one_key_login, "field 'tvOneKeyLogin'", TextView.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind throws
    // instead of clearing twice.
    VerificationLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the fragment object lives on.
    target.ivBack = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvSendCode = null;
    target.tvLogin = null;
    target.tvPasswordLogin = null;
    target.tvOneKeyLogin = null;
    target.ivWechatLogin = null;
    target.cbPrivacy = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
  }
}
