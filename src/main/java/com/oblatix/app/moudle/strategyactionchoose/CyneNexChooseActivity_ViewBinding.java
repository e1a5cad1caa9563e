/*
 * Binds CyneNexChooseActivity's three action bar views and its device list to views found in the
 * given root, and clears them on unbind. Utils.findRequiredViewAsType throws when a view with the
 * id is missing or has another type, so the layout must contain all four ids.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class CyneNexChooseActivity_ViewBinding implements Unbinder {
  public CyneNexChooseActivity target;

  public CyneNexChooseActivity_ViewBinding(CyneNexChooseActivity target,
      View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CyneNexChooseActivity target = this.target;
    // A second unbind finds target already null and throws; target is cleared before the fields so
    // that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvDevices = null;
  }
}
