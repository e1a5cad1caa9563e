/*
 * Butter Knife view binding for RoomChooseActivity. The constructor finds the action-bar title,
 * back frame, function button and room list in source and assigns them to the activity's public
 * fields. unbind clears those fields and drops the reference to the activity.
 */
package com.oblatix.app.moudle.roomchoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class RoomChooseActivity_ViewBinding implements Unbinder {
  public RoomChooseActivity target; 

  public RoomChooseActivity_ViewBinding(RoomChooseActivity target, View source) {
    this.target = target; 

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of a
    // different type; the quoted field name appears in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title,"field 'tvActionBarTitle'", TextView.class); 
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left,"field 'flActionBarLeft'", FrameLayout.class); 
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func,"field 'tvActionBarFunc'", TextView.class); 
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms,"field 'rvRooms'", RecyclerView.class); 
  }

  @Override
  public void unbind() {
    RoomChooseActivity target = this.target; 
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null; 

    target.tvActionBarTitle = null; 
    target.flActionBarLeft = null; 
    target.tvActionBarFunc = null; 
    target.rvRooms = null; 
  }
}
