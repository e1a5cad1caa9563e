/*
 * Edits a timer's time of day and the weekdays it repeats on. initData reads the "times" and
 * "days" extras, appends the parsed days to presenter.repeatDays, then renders through
 * presenter.b: showRepeatDays for the three preset rows and seven day labels, showTimePickers for
 * the hour and minute wheels. The presenter's repeatDays list is the state both the day labels and
 * the presets are drawn from. Each tappable view is wired in initListener to a TimerClickHandler
 * with its own code, throttled to one click per second.
 */
package com.oblatix.app.moudle.timer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;
import com.oblatix.widget.picker.PickerView;

import app.timer.TimerClickHandler;
import app.timer.TimerPresenter;
import app.timer.TimerView;

import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

import app.constant.WeekDays;

import app.wheel.WheelAdapter;

public class TimerActivity extends BaseActivity implements TimerView {
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

    @BindView(R.id.pv_hour)
    public PickerView pvHour;
    @BindView(R.id.pv_minutes)
    public PickerView pvMinutes;

    @BindView(R.id.tv_repeat_none)
    public TextView tvRepeatNone;
    @BindView(R.id.iv_repeat_none_check)
    public ImageView ivRepeatNoneCheck;
    @BindView(R.id.tv_repeat_everyday)
    public TextView tvRepeatEveryday;
    @BindView(R.id.iv_repeat_everyday_check)
    public ImageView ivRepeatEverydayCheck;
    @BindView(R.id.tv_repeat_everyworkday)
    public TextView tvRepeatEveryWorkday;
    @BindView(R.id.iv_repeat_everyworkday_check)
    public ImageView ivRepeatEveryWorkdayCheck;

    @BindView(R.id.tv_monday)
    public TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    public TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    public TextView tvWednesday;
    @BindView(R.id.tv_thursday)
    public TextView tvThursday;
    @BindView(R.id.tv_friday)
    public TextView tvFriday;
    @BindView(R.id.tv_saturday)
    public TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    public TextView tvSunday;

    @Override
    public d_2 createPresenter() {
        return new TimerPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // 时间
        String times = intent.getStringExtra("times");
        // 日期
        String days = intent.getStringExtra("days");

        TimerPresenter presenter = (TimerPresenter) this.presenter;
        // An empty or missing "days" leaves repeatDays as it was; otherwise "a,b,c" adds three
        // entries, and addAll appends, so entries already in the list stay.
        if (!TextUtils.isEmpty(days)) {
            String[] daySplit = days.split(",");
            presenter.repeatDays.addAll(Arrays.asList(daySplit));
        }
        // The repeat rows are drawn before the time pickers are set up; both go through
        // presenter.b rather than calling this activity's methods directly.
        presenter.b.showRepeatDays(presenter.repeatDays);

        // The picker lists come from g_2.p and g_2.q; "12" and "00" are used when no time is
        // supplied.
        List<String> hours = g_2.p();
        List<String> miniutes = g_2.q();
        String hour = "12";
        String min = "00";
        // times is split on colons: "08:30" gives hour "08" and minute "30", "7" gives hour "7"
        // with minute "00", and an empty or missing value keeps both defaults.
        if (!TextUtils.isEmpty(times)) {
            String[] split = times.split(":");
            if (split.length >= 1) {
                hour = split[0];
            }
            if (split.length >= 2) {
                min = split[1];
            }
        }
        presenter.b.showTimePickers(hour, hours, min, miniutes);
    }

    @Override
    public void showTimePickers(String hour, List<String> hours, String min, List<String> miniutes) {
        // The wheel starts at the hour's index in the list, matched by exact string equality, so
        // "7" does not match "07". An hour not in the list starts at the middle: a 24-entry list
        // would give index 12.
        int hourLocation = 0;
        if (!hours.contains(hour)) {
            hourLocation = hours.size() / 2;
        } else {
            hourLocation = hours.indexOf(hour);
        }
        pvHour.setCyclic(false);
        pvHour.setCurrentItem(hourLocation);
        pvHour.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public Object getItem(int index) {
                return hours.get(index);
            }
        });

        // Same rule for minutes; a 60-entry list would put an unknown minute at index 30.
        int min_location = 0;
        if (!miniutes.contains(min)) {
            min_location = miniutes.size() / 2;
        } else {
            min_location = miniutes.indexOf(min);
        }
        pvMinutes.setCyclic(false);
        pvMinutes.setCurrentItem(min_location);
        pvMinutes.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return miniutes.size();
            }

            @Override
            public Object getItem(int index) {
                return miniutes.get(index);
            }
        });
    }

    @Override
    public void showRepeatDays(List<String> repeatDays) {
        // At most one preset row is checked: "none" when g_2.v is true for the list, "every day"
        // when it holds seven entries, "every workday" when its sorted entries equal WeekDays.DAYS
        // entries 1 to 5, otherwise no preset.
        if (g_2.v(repeatDays)) {
            ivRepeatNoneCheck.setImageResource(R.drawable.ic_checked_circle);
            ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
        } else if (repeatDays.size() == 7) {
            ivRepeatNoneCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEverydayCheck.setImageResource(R.drawable.ic_checked_circle);
            ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
        } else if (repeatDays.stream()
                .sorted()
                .collect(Collectors.toList())
                .equals(Arrays.asList(WeekDays.DAYS).subList(1, 6))) {
            ivRepeatNoneCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_checked_circle);
        } else {
            ivRepeatNoneCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
        }
        // Each day label is selected only when g_2.v is false for the list and the list holds that
        // day's DAYS entry; Monday to Saturday use indices 1 to 6 and Sunday uses index 0.
        tvMonday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[1]));
        tvTuesday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[2]));
        tvWednesday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[3]));
        tvThursday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[4]));
        tvFriday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[5]));
        tvSaturday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[6]));
        tvSunday.setSelected(!g_2.v(repeatDays) &&
                repeatDays.contains(WeekDays.DAYS[0]));
    }

    @Override
    public void initListener() {
        // Handler codes: back 0, save 3, the three presets 4 to 6, Monday to Friday 7 to 11,
        // Saturday 1 and Sunday 2, so the codes do not follow weekday order.
        AppHelper.observeClicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 0));
        AppHelper.observeClicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 3));

        AppHelper.observeClicks(tvRepeatNone)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 4));
        AppHelper.observeClicks(tvRepeatEveryday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 5));
        AppHelper.observeClicks(tvRepeatEveryWorkday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 6));

        AppHelper.observeClicks(tvMonday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 7));
        AppHelper.observeClicks(tvTuesday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 8));
        AppHelper.observeClicks(tvWednesday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 9));
        AppHelper.observeClicks(tvThursday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 10));
        AppHelper.observeClicks(tvFriday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 11));
        AppHelper.observeClicks(tvSaturday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 1));
        AppHelper.observeClicks(tvSunday)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new TimerClickHandler(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timer;
    }

    @Override
    public void initView() {
        // The right-hand action bar text becomes the save button, coloured with
        // g_2.m(R.color.main_color).
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        tvActionBarFunc.setTextColor(g_2.m(R.color.main_color));
        tvActionBarTitle.setText(R.string.timer);
    }
}
