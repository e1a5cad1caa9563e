/*
 * Binds and releases the main screen's views: the constructor looks up each view by id inside the
 * given root and stores it in the matching MainActivity field, and unbind clears them.
 * findRequiredViewAsType fails at once if a view is missing or of the wrong class, so a layout
 * change that drops or retypes one of these ids breaks screen creation rather than leaving a null
 * field. Each field set here must also be nulled in unbind.
 */
package com.oblatix.app.moudle.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;
import com.oblatix.widget.CustomViewpager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * source is the inflated root searched for every id; the string names the field in any lookup
   * error.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    target.llScene = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'llScene'", LinearLayout.class);
    target.ivTabScene = Utils.findRequiredViewAsType(source, R.id.iv_tab_scene, "field 'ivTabScene'", ImageView.class);
    target.tvTabScene = Utils.findRequiredViewAsType(source, R.id.tv_tab_scene, "field 'tvTabScene'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    target.ivTabProfile = Utils.findRequiredViewAsType(source, R.id.iv_tab_profile, "field 'ivTabProfile'", ImageView.class);
    target.tvTabProfile = Utils.findRequiredViewAsType(source, R.id.tv_tab_profile, "field 'tvTabProfile'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewpager.class);
    target.flNoSpace = Utils.findRequiredViewAsType(source, R.id.fl_no_space, "field 'flNoSpace'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later calls see it as unbound even while the fields below
    // are being cleared.
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.llHome = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.llScene = null;
    target.ivTabScene = null;
    target.tvTabScene = null;
    target.llProfile = null;
    target.ivTabProfile = null;
    target.tvTabProfile = null;
    target.vpContent = null;
    target.flNoSpace = null;
  }
}
