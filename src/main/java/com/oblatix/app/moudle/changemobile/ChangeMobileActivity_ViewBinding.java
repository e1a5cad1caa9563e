/*
 * Attaches the seven views of the change-mobile screen to the fields of a ChangeMobileActivity and
 * later detaches them. Each field is looked up under source by its resource id and cast to its
 * declared class. unbind sets the same seven fields back to null, along with its own activity
 * reference.
 */
package com.oblatix.app.moudle.changemobile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  public ChangeMobileActivity activity;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity activity, View source) {
    this.activity = activity;
    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field, so the layout must hold all seven ids.
    activity.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    activity.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    activity.etMobileInput = Utils.findRequiredViewAsType(source, R.id.et_mobile_input, "field 'etMobileInput'", EditText.class);
    activity.etVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verification_code_input, "field 'etVerificationCodeInput'", EditText.class);
    activity.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    activity.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    activity.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeMobileActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind finds null at the check
    // above and throws.
    this.activity = null;
    activity.tvActionBarTitle = null;
    activity.flActionBarLeft = null;
    activity.etMobileInput = null;
    activity.etVerificationCodeInput = null;
    activity.tvGetVerificationCode = null;
    activity.tvConfirm = null;
    activity.tvNotice = null;
  }
}
