/*
 * Binds the six view fields of the message list fragment to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.oblatix.app.moudle.message;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  public MessageListFragment target;

  /**
   * Each lookup throws when the id is missing or the view has a different type, and the quoted
   * field name goes into the exception message.
   */
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.clMessageDelete = Utils.findRequiredViewAsType(source, R.id.cl_message_delete, "field 'clMessageDelete'", ConstraintLayout.class);
    target.tvAllChoose = Utils.findRequiredViewAsType(source, R.id.tv_all_choose, "field 'tvAllChoose'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // Unbinding works only once, because the target is cleared first and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views from the released layout.
    target.rvMessages = null;
    target.srlContent = null;
    target.clMessageDelete = null;
    target.tvAllChoose = null;
    target.tvCancel = null;
    target.tvDelete = null;
  }
}
