/*
 * Binds TimerActivity's eighteen views, namely the three action bar views, the two PickerView
 * wheels, the three repeat preset rows with their check icons and the seven day labels, to views
 * found in the given root, and clears them again on unbind. Lookups use
 * Utils.findRequiredViewAsType, which throws when an id is missing or the view has another type,
 * so the layout passed in needs every one of these ids.
 */
package com.oblatix.app.moudle.timer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;
import com.oblatix.widget.picker.PickerView;

public class TimerActivity_ViewBinding implements Unbinder {
  public TimerActivity target;

  public TimerActivity_ViewBinding(TimerActivity target, View source) {
    this.target = target;

    // The string argument names the field for the error message when the lookup fails.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    // The wheels must be PickerView instances; a plain view with this id would fail the type
    // check.
    target.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
    target.pvMinutes = Utils.findRequiredViewAsType(source, R.id.pv_minutes, "field 'pvMinutes'", PickerView.class);
    // Each preset row is bound as a TextView and a separate ImageView, matching how TimerActivity
    // listens for clicks on the text and draws the check mark on the image.
    target.tvRepeatNone = Utils.findRequiredViewAsType(source, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    target.ivRepeatNoneCheck = Utils.findRequiredViewAsType(source, R.id.iv_repeat_none_check, "field 'ivRepeatNoneCheck'", ImageView.class);
    target.tvRepeatEveryday = Utils.findRequiredViewAsType(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryday'", TextView.class);
    target.ivRepeatEverydayCheck = Utils.findRequiredViewAsType(source, R.id.iv_repeat_everyday_check, "field 'ivRepeatEverydayCheck'", ImageView.class);
    target.tvRepeatEveryWorkday = Utils.findRequiredViewAsType(source, R.id.tv_repeat_everyworkday, "field 'tvRepeatEveryWorkday'", TextView.class);
    target.ivRepeatEveryWorkdayCheck = Utils.findRequiredViewAsType(source, R.id.iv_repeat_everyworkday_check, "field 'ivRepeatEveryWorkdayCheck'", ImageView.class);
    // The seven day labels are bound in Monday-to-Sunday order; TimerActivity maps Sunday to
    // WeekDays.DAYS index 0.
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields and the second call
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields are nulled so the activity no longer holds references to its views after
    // unbind.
    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.pvHour = null;
    target.pvMinutes = null;
    target.tvRepeatNone = null;
    target.ivRepeatNoneCheck = null;
    target.tvRepeatEveryday = null;
    target.ivRepeatEverydayCheck = null;
    target.tvRepeatEveryWorkday = null;
    target.ivRepeatEveryWorkdayCheck = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
  }
}
