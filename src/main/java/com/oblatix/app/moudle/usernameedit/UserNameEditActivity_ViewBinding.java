/*
 * Copies UserNameEditActivity's five view fields out of an inflated layout and clears them again
 * on unbind. The activity is kept so unbind knows which fields to null.
 */
package com.oblatix.app.moudle.usernameedit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class UserNameEditActivity_ViewBinding implements Unbinder {
  public UserNameEditActivity activity;

  /**
   * Each lookup checks both the id and the view type, and throws with the quoted field name when
   * the view is missing.
   */
  public UserNameEditActivity_ViewBinding(UserNameEditActivity activity, View source) {
    this.activity = activity;
    activity.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    activity.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    activity.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    activity.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserNameEditActivity activity = this.activity;
    // Unbinding twice throws, because the first call already set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tvActionBarTitle = null;
    activity.flActionBarLeft = null;
    activity.tvActionBarFunc = null;
    activity.etName = null;
    activity.ivClear = null;
  }
}
