package timerange;

import android.text.TextUtils;

import androidx.viewpager2.widget.d_2;

import java.util.ArrayList;
import java.util.List;

/** Holds the range being edited: WeekDays codes and HH:mm start and end. */
public class TimeRangePresenter extends d_2<TimeRangeView> {
    public static final String DAY_START = "00:00";
    public static final String DAY_END = "23:59";

    public final List<String> days = new ArrayList<>();
    public String startTime;
    public String endTime;

    public TimeRangePresenter(TimeRangeView view) {
        super(view);
    }

    /** The whole-day switch is on exactly when the range is 00:00-23:59. */
    public void checkWholeDay() {
        b.setWholeDay(TextUtils.equals(startTime, DAY_START) && TextUtils.equals(endTime, DAY_END));
    }

    /** Adds the day if it is missing, else removes it, and redraws the days. */
    public void toggleDay(String day) {
        if (!days.remove(day)) {
            days.add(day);
        }
        b.setDays(days);
    }

    public void setDays(List<String> list) {
        days.clear();
        days.addAll(list);
        b.setDays(days);
    }
}
