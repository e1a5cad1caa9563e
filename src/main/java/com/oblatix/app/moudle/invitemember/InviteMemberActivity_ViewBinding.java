/*
 * Wires the invite screen's four views into the activity's fields and clears them again. The
 * constructor finds each view in source by id and checks its class. unbind drops the activity
 * reference first, then nulls the same four fields.
 */
package com.oblatix.app.moudle.invitemember;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class InviteMemberActivity_ViewBinding implements Unbinder {
  public InviteMemberActivity target;

  public InviteMemberActivity_ViewBinding(InviteMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class; the
    // quoted field name goes into that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
  }

  @Override
  public void unbind() {
    InviteMemberActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.etMobile = null;
  }
}
