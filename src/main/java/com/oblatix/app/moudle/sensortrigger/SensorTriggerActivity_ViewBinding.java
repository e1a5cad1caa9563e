/*
 * Binds SensorTriggerActivity's six annotated views. The constructor looks each one up in the
 * source view, and unbind sets the activity's fields back to null so it no longer holds the
 * layout's views.
 */
package com.oblatix.app.moudle.sensortrigger;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class SensorTriggerActivity_ViewBinding implements Unbinder {
  public SensorTriggerActivity target;

  /**
   * Each lookup throws when the id is absent or the view has another type, so the source must
   * contain all six ids with these view types.
   */
  public SensorTriggerActivity_ViewBinding(SensorTriggerActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.rvSensors = Utils.findRequiredViewAsType(source, R.id.rv_sensors, "field 'rvSensors'", RecyclerView.class);
    target.clTimeRange = Utils.findRequiredViewAsType(source, R.id.cl_time_range, "field 'clTimeRange'", ConstraintLayout.class);
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeRange'", TextView.class);
  }

  @Override
  public void unbind() {
    SensorTriggerActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.rvSensors = null;
    target.clTimeRange = null;
    target.tvTimeRange = null;
  }
}
