package app.timer;

import java.util.List;

import app.mvp.fragment.MvpView;

/** The timer screen: hour and minute wheels and the repeat days. */
public interface TimerView extends MvpView {
    void showTimePickers(String hour, List<String> hours, String min, List<String> miniutes);

    void showRepeatDays(List<String> repeatDays);
}
