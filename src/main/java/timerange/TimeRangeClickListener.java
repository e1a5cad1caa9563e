/*
 * Handles each control of the time range screen, one instance per kind, reading and changing the
 * TimeRangePresenter the activity holds. The day buttons and the all-days and workdays shortcuts
 * edit presenter.days. The start and end buttons open a time picker with this same instance as its
 * listener, so accept2 can tell from kind which end was picked and then rechecks the whole-day
 * switch. Confirm sorts the day codes and returns them comma-joined together with both times.
 */
package timerange;

import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.app.moudle.timerange.TimeRangeActivity;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.ItemFilter;
import app.constant.WeekDays;
import app.device.DialogUtils;
import io.reactivex.functions.Consumer;

/**
 * Kind 0 closes, 5 returns result 9 with "days", "start_time" and "end_time", 6 every day, 7
 * workdays, 8 to 13 toggle Monday to Saturday and 1 Sunday, 2 the whole-day switch, 3 and 4 pick
 * the start and the end time (the picked time comes back through accept2).
 */
public final class TimeRangeClickListener implements Consumer, CustomToggleButton.OnToggleListener, ItemFilter<String> {
    public final TimeRangeActivity activity;
    /**
     * accept2 uses this as well: 3 writes the start time and any other value writes the end time.
     */
    public final int kind;

    public TimeRangeClickListener(TimeRangeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        TimeRangePresenter presenter = (TimeRangePresenter) activity.presenter;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 5:
                // A copy is sorted, so presenter.days keeps the order in which days were toggled.
                // With no day chosen the joined string is empty.
                List<String> days = new ArrayList<>(presenter.days);
                Collections.sort(days);
                Intent intent = new Intent();
                intent.putExtra("days", TextUtils.join(",", days));
                intent.putExtra("start_time", presenter.startTime);
                intent.putExtra("end_time", presenter.endTime);
                activity.setResult(9, intent);
                activity.finish();
                break;
            case 6:
                // setDays clears the list first, so this replaces any earlier choice rather than
                // adding to it.
                presenter.setDays(Arrays.asList(WeekDays.DAYS));
                break;
            case 7:
                // subList(1, 6) takes DAYS[1] to DAYS[5], Monday to Friday by the mapping noted at
                // the default case. Sunday (DAYS[0]) and Saturday (DAYS[6]) are left out.
                presenter.setDays(Arrays.asList(WeekDays.DAYS).subList(1, 6));
                break;
            case 1:
                presenter.toggleDay(WeekDays.DAYS[0]);
                break;
            case 3:
                // Passes this instance as the picker's listener, so the chosen time comes back to
                // accept2 with kind 3.
                DialogUtils.showTimePickDialog(activity, presenter.startTime, this);
                break;
            case 4:
                DialogUtils.showTimePickDialog(activity, presenter.endTime, this);
                break;
            default:
                // 8 to 13 are Monday (DAYS[1]) to Saturday (DAYS[6])
                presenter.toggleDay(WeekDays.DAYS[kind - 7]);
                break;
        }
    }

    /** Kind 2: turning the whole day on sets 00:00-23:59. */
    @Override
    public void onToggle(boolean on) {
        TimeRangePresenter presenter = (TimeRangePresenter) activity.presenter;
        // Switching off leaves both times as they are.
        if (on) {
            presenter.startTime = TimeRangePresenter.DAY_START;
            presenter.endTime = TimeRangePresenter.DAY_END;
            presenter.b.setStartTime(presenter.startTime);
            presenter.b.setEndTime(presenter.endTime);
        }
    }

    /** The time picked for kind 3 (start) or 4 (end). */
    @Override
    public boolean accept2(String time, int position) {
        TimeRangePresenter presenter = (TimeRangePresenter) activity.presenter;
        if (kind == 3) {
            presenter.startTime = time;
            presenter.b.setStartTime(time);
        } else {
            presenter.endTime = time;
            presenter.b.setEndTime(time);
        }
        // Runs after either end changes. Picking 08:00 as the start turns the switch off, and
        // picking 00:00 while the end is already 23:59 turns it on.
        presenter.checkWholeDay();
        return false;
    }
}
