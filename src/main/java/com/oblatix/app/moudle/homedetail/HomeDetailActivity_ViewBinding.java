/*
 * Binds the ten view fields of HomeDetailActivity from a root view and clears them again. The
 * constructor looks up each id and casts the view to the field's type. findRequiredViewAsType
 * throws when a view is missing or has another type, naming the field in the message. unbind nulls
 * the target first, so a second call throws IllegalStateException instead of clearing twice, and
 * then sets every view field to null.
 */
package com.oblatix.app.moudle.homedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  public HomeDetailActivity target;

  public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.flActionBarFunImg = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_func_img, "field 'flActionBarFunImg'", FrameLayout.class);
    target.ivActionBarFuncImg = Utils.findRequiredViewAsType(source, R.id.iv_action_bar_fun_img, "field 'ivActionBarFuncImg'", ImageView.class);
    target.tvSpaceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_name_title, "field 'tvSpaceNameTitle'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvDeleteSpace = Utils.findRequiredViewAsType(source, R.id.tv_delete_space, "field 'tvDeleteSpace'", TextView.class);
    target.rvHomeMembers = Utils.findRequiredViewAsType(source, R.id.rv_home_members, "field 'rvHomeMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeated call.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.flActionBarFunImg = null;
    target.ivActionBarFuncImg = null;
    target.tvSpaceNameTitle = null;
    target.tvHomeName = null;
    target.ivClear = null;
    target.tvDeleteSpace = null;
    target.rvHomeMembers = null;
  }
}
