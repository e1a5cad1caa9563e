/*
 * Fills the ten @BindView fields of ForgetPasswordActivity from a root view, and clears them again
 * on unbind. The constructor does every lookup at once, and unbind undoes them in the same field
 * order.
 */
package com.oblatix.app.moudle.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the bindings as cleared.
   */
  public ForgetPasswordActivity activity;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity t, View source) {
    this.activity = t;

    // Each lookup throws at once, with a message naming the field, if the id is absent from source
    // or the view is not of the requested class. A layout mismatch therefore shows at bind time
    // rather than as a later NullPointerException.
    t.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    t.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    t.etMobileInput = Utils.findRequiredViewAsType(source, R.id.et_mobile_input, "field 'etMobileInput'", EditText.class);
    t.tvMobileNotice = Utils.findRequiredViewAsType(source, R.id.tv_mobile_notice, "field 'tvMobileNotice'", TextView.class);
    t.etVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verification_code_input, "field 'etVerificationCodeInput'", EditText.class);
    t.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    t.etNewPwdInput = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_input, "field 'etNewPwdInput'", EditText.class);
    t.ivPwdShowSwitch = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_switch, "field 'ivPwdShowSwitch'", ImageView.class);
    t.tvPwdFormatNotice = Utils.findRequiredViewAsType(source, R.id.tv_pwd_format_notice, "field 'tvPwdFormatNotice'", TextView.class);
    t.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity t = this.activity;
    // A second unbind finds the field already null and throws, so each binding can be cleared only
    // once.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so the binding lets go of the activity. The view fields are
    // then nulled so the activity stops holding the view tree.
    this.activity = null;

    t.tvActionBarTitle = null;
    t.flActionBarLeft = null;
    t.etMobileInput = null;
    t.tvMobileNotice = null;
    t.etVerificationCodeInput = null;
    t.tvGetVerificationCode = null;
    t.etNewPwdInput = null;
    t.ivPwdShowSwitch = null;
    t.tvPwdFormatNotice = null;
    t.tvConfirm = null;
  }
}
