/*
 * Binds the message screen's title, left action area, tab layout and content pager into
 * MessageActivity fields, failing at once if any id is missing or has the wrong view class. The
 * tab layout comes from id tl_message_type and the pager from vp_message_content, so these ids do
 * not match their field names. unbind clears the target first, making a second call throw, then
 * nulls each field so the activity no longer holds the views.
 */
package com.oblatix.app.moudle.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomViewpager;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tlMessageTab = Utils.findRequiredViewAsType(source, R.id.tl_message_type, "field 'tlMessageTab'", TabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message_content, "field 'vpMessage'", CustomViewpager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tlMessageTab = null;
    target.vpMessage = null;
  }
}
