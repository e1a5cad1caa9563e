/*
 * Binds the seven view fields of EditSpaceActivity to views in the inflated layout by id, and sets
 * them back to null on unbind. Each lookup fails at once when its id is missing or the view has
 * another type. The quoted field name is used in that error message.
 */
package com.oblatix.app.moudle.editspace;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class EditSpaceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  public EditSpaceActivity target;

  public EditSpaceActivity_ViewBinding(EditSpaceActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.tvSpaceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_name_title, "field 'tvSpaceNameTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvDeleteSpace = Utils.findRequiredViewAsType(source, R.id.tv_delete_space, "field 'tvDeleteSpace'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.tvSpaceNameTitle = null;
    target.etName = null;
    target.ivClear = null;
    target.tvDeleteSpace = null;
  }
}
