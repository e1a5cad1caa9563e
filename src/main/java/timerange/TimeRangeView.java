package timerange;

import java.util.List;

import app.mvp.fragment.MvpView;

/** The time range screen: days, whole day, start and end time. */
public interface TimeRangeView extends MvpView {
    void setWholeDay(boolean isWholeDayTime);

    void setStartTime(String startTime);

    void setEndTime(String endTime);

    void setDays(List<String> daysList);
}
