package app.timer;

import androidx.viewpager2.widget.d_2;

import java.util.ArrayList;
import java.util.List;

/** Holds the chosen repeat days as WeekDays codes. */
public class TimerPresenter extends d_2<TimerView> {
    public final List<String> repeatDays = new ArrayList<>();

    public TimerPresenter(TimerView view) {
        super(view);
    }

    /** Adds the day if it is missing, else removes it, and redraws the days. */
    public void toggleDay(String day) {
        if (!repeatDays.remove(day)) {
            repeatDays.add(day);
        }
        b.showRepeatDays(repeatDays);
    }

    /** Replaces the days with the given ones and redraws them. */
    public void setDays(List<String> days) {
        repeatDays.clear();
        repeatDays.addAll(days);
        b.showRepeatDays(repeatDays);
    }
}
