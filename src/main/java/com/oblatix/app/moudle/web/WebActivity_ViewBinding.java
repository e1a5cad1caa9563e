/*
 * Copies WebActivity's four view fields out of an inflated layout and nulls them on unbind.
 * WebActivity's null checks on wvContent and pbLoading cover callbacks that run after this
 * clearing.
 */
package com.oblatix.app.moudle.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity activity;

  /**
   * Each lookup checks the id and the view type, and throws with the quoted field name when the
   * view is missing.
   */
  public WebActivity_ViewBinding(WebActivity activity, View source) {
    this.activity = activity;
    activity.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    activity.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    activity.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    activity.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity activity = this.activity;
    // A repeated unbind throws, because the first call already set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tvActionBarTitle = null;
    activity.flActionBarLeft = null;
    activity.wvContent = null;
    activity.pbLoading = null;
  }
}
