/*
 * Butter Knife view binding for RoomManagementActivity. The constructor finds the action-bar
 * title, back frame, function button, room list and refresh layout in source and assigns them to
 * the activity's public fields. unbind nulls those fields and drops the activity reference, which
 * means hideContent can find swipeRefreshLayout null afterwards.
 */
package com.oblatix.app.moudle.roommanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  public RoomManagementActivity target; 

  public RoomManagementActivity_ViewBinding(RoomManagementActivity target, View source) {
    this.target = target; 

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted field name is used in that message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title,"field 'tvActionBarTitle'", TextView.class); 
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left,"field 'flActionBarLeft'", FrameLayout.class); 
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func,"field 'tvActionBarFunc'", TextView.class); 
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms,"field 'rvRooms'", RecyclerView.class); 
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_rooms,"field 'swipeRefreshLayout'", SwipeRefreshLayout.class); 
  }

  @Override
  public void unbind() {
    RoomManagementActivity target = this.target; 
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null; 

    target.tvActionBarTitle = null; 
    target.flActionBarLeft = null; 
    target.tvActionBarFunc = null; 
    target.rvRooms = null; 
    target.swipeRefreshLayout = null; 
  }
}
