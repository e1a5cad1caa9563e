/*
 * Binds the five view fields of FamilyManagementActivity to views in the inflated layout by id,
 * and nulls them on unbind. A missing id, or a view of the wrong type, makes the constructor fail
 * at once with the quoted field name in the message.
 */
package com.oblatix.app.moudle.familymanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; it guards against clearing the bindings twice.
   */
  public FamilyManagementActivity target;

  public FamilyManagementActivity_ViewBinding(FamilyManagementActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.rvFamilys = Utils.findRequiredViewAsType(source, R.id.rv_familys, "field 'rvFamilys'", RecyclerView.class);
    target.clAddHome = Utils.findRequiredViewAsType(source, R.id.cl_add_home, "field 'clAddHome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FamilyManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws at the check above instead of running
    // again.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvFamilys = null;
    target.clAddHome = null;
  }
}
