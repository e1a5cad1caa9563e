/*
 * Connects TimeRangeActivity to its inflated layout by looking up each of the twenty @BindView ids
 * in the source view and storing the typed result in the matching public field. The constructor
 * performs all lookups at once, and unbind later sets every one of those fields back to null. The
 * binding keeps the activity in target between the two calls, and unbind may run only once.
 */
package com.oblatix.app.moudle.timerange;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

public class TimeRangeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    public TimeRangeActivity target;

    /**
     * Each findRequiredViewAsType call searches source for the id and casts it to the given class;
     * the quoted string names the field in the error raised if the view is absent.
     */
    public TimeRangeActivity_ViewBinding(TimeRangeActivity target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
        target.tvRepeatEveryday = Utils.findRequiredViewAsType(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryday'", TextView.class);
        target.ivRepeatEverydayCheck = Utils.findRequiredViewAsType(source, R.id.iv_repeat_everyday_check, "field 'ivRepeatEverydayCheck'", ImageView.class);
        target.tvRepeatEveryWorkday = Utils.findRequiredViewAsType(source, R.id.tv_repeat_everyworkday, "field 'tvRepeatEveryWorkday'", TextView.class);
        target.ivRepeatEveryWorkdayCheck = Utils.findRequiredViewAsType(source, R.id.iv_repeat_everyworkday_check, "field 'ivRepeatEveryWorkdayCheck'", ImageView.class);
        target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
        target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
        target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
        target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
        target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
        target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
        target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
        target.tvWholeDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_whole_day_title, "field 'tvWholeDayTitle'", TextView.class);
        // The whole-day control is cast to CustomToggleButton, so the layout view with this id
        // must be of that type.
        target.ctbWholeDay = Utils.findRequiredViewAsType(source, R.id.ctb_whole_day, "field 'ctbWholeDay'", CustomToggleButton.class);
        target.tvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_time_title, "field 'tvStartTimeTitle'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_time_title, "field 'tvEndTimeTitle'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    }

    /**
     * Releases the activity's view references so they are not kept after teardown.
     */
    @Override
    public void unbind() {
        TimeRangeActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is dropped before the fields are cleared, so the clearing below
        // works on the local copy.
        this.target = null;

        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.tvActionBarFunc = null;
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
        target.tvWholeDayTitle = null;
        target.ctbWholeDay = null;
        target.tvStartTimeTitle = null;
        target.tvStartTime = null;
        target.tvEndTimeTitle = null;
        target.tvEndTime = null;
    }
}
