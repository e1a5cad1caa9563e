/*
 * Turns one click on the timer screen into the action chosen by kind, reading and changing the
 * TimerPresenter's repeat days. Each instance is bound to one activity and one kind when it is
 * built, and accept ignores the value it receives. Day codes come from WeekDays.DAYS, where index
 * 0 is Sunday, 1 to 5 are Monday to Friday and 6 is Saturday.
 */
package app.timer;

import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.app.moudle.timer.TimerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.constant.WeekDays;
import io.reactivex.functions.Consumer;

/**
 * Kind 0 closes, 3 returns result 7 with "days" (sorted codes joined by ",", empty for no repeat)
 * and "times" (HH:mm), 4 to 6 pick no repeat, every day or workdays, 7 to 11 toggle Monday to
 * Friday, 1 Saturday and 2 Sunday.
 */
public final class TimerClickHandler implements Consumer {
    public final TimerActivity activity;
    public final int kind;

    public TimerClickHandler(TimerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // The cast runs for every kind, even 0, so the activity's presenter must be a
        // TimerPresenter.
        TimerPresenter presenter = (TimerPresenter) activity.presenter;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 3:
                // A sorted copy is built so the presenter's list keeps its toggle order.
                List<String> days = new ArrayList<>(presenter.repeatDays);
                Collections.sort(days);
                // Hour and minute are the wheels' current items joined by ':'. For example, items
                // "08" and "30" give "08:30".
                String times = activity.pvHour.getItemAt(activity.pvHour.getCurrentItem()) + ":"
                        + activity.pvMinutes.getItemAt(activity.pvMinutes.getCurrentItem());
                Intent intent = new Intent();
                intent.putExtra("days", TextUtils.join(",", days));
                intent.putExtra("times", times);
                // A caller reading days and times must match result code 7.
                activity.setResult(7, intent);
                activity.finish();
                break;
            case 4:
                presenter.setDays(new ArrayList<>());
                break;
            case 5:
                presenter.setDays(Arrays.asList(WeekDays.DAYS));
                break;
            case 6:
                // subList(1, 6) covers indices 1 to 5. setDays copies them into its own list, so
                // the view of DAYS is not kept.
                presenter.setDays(Arrays.asList(WeekDays.DAYS).subList(1, 6));
                break;
            case 1:
                presenter.toggleDay(WeekDays.DAYS[6]);
                break;
            case 2:
                presenter.toggleDay(WeekDays.DAYS[0]);
                break;
            default:
                // 7 to 11 are Monday (DAYS[1]) to Friday (DAYS[5])
                presenter.toggleDay(WeekDays.DAYS[kind - 6]);
                break;
        }
    }
}
