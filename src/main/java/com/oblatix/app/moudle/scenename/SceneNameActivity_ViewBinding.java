/*
 * Binds SceneNameActivity's five annotated views. The constructor looks up each view in the source
 * view and assigns it to the activity's field, and unbind sets those fields back to null so the
 * activity stops holding the views.
 */
package com.oblatix.app.moudle.scenename;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class SceneNameActivity_ViewBinding implements Unbinder {
  public SceneNameActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the source must
   * contain all five ids with these types.
   */
  public SceneNameActivity_ViewBinding(SceneNameActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneNameActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.etName = null;
    target.ivClear = null;
  }
}
