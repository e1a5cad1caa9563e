/*
 * Sets up a screen for choosing the weekdays and the start and end time of a time range, acting as
 * the view half of a presenter pair. initView seeds the presenter's days, startTime and endTime
 * from the launching Intent, falling back to defaults, and hands them to presenter.b. initListener
 * routes clicks to TimeRangeClickListener instances tagged with integer codes. The presenter then
 * calls back through setDays, setStartTime, setEndTime and setWholeDay to refresh the widgets.
 * initView casts this.presenter to TimeRangePresenter, so it relies on createPresenter returning
 * that type.
 */
package com.oblatix.app.moudle.timerange;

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
import com.oblatix.widget.CustomToggleButton;


import com.jakewharton.rxbinding3.view.RxView;

import timerange.TimeRangeClickListener;
import timerange.TimeRangePresenter;
import timerange.TimeRangeView;

import app.constant.WeekDays;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * 时间段设置页面
 */
public class TimeRangeActivity extends BaseActivity implements TimeRangeView {

    /**
     * The view fields are assigned by TimeRangeActivity_ViewBinding from the layout given by
     * getLayoutId, so each id here must exist in that layout.
     */
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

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

    @BindView(R.id.tv_whole_day_title)
    public TextView tvWholeDayTitle;
    @BindView(R.id.ctb_whole_day)
    public CustomToggleButton ctbWholeDay;

    @BindView(R.id.tv_start_time_title)
    public TextView tvStartTimeTitle;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    @BindView(R.id.tv_end_time_title)
    public TextView tvEndTimeTitle;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;


    /**
     * Reads three string extras, then fills the presenter's fields before mirroring them into
     * presenter.b, so both hold the same days and times.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        String timeRangeDays = intent.getStringExtra("days");
        String timeRangeStartTime = intent.getStringExtra("start_time");
        String timeRangeEndTime = intent.getStringExtra("end_time");
        TimeRangePresenter timeRangePresenter = (TimeRangePresenter) this.presenter;
        // A null or empty "days" extra falls back to every entry of WeekDays.DAYS; otherwise the
        // value is split on commas, so "x,y" adds two entries and ",," adds empty strings. addAll
        // appends to whatever the list already holds.
        if (!TextUtils.isEmpty(timeRangeDays)) {
            timeRangePresenter.days.addAll(Arrays.asList(timeRangeDays.split(",")));
        } else {
            timeRangePresenter.days.addAll(Arrays.asList(WeekDays.DAYS));
        }
        // Missing or empty times default to the full span 00:00 to 23:59.
        timeRangePresenter.startTime = TextUtils.isEmpty(timeRangeStartTime) ? "00:00" : timeRangeStartTime;
        timeRangePresenter.endTime = TextUtils.isEmpty(timeRangeEndTime) ? "23:59" : timeRangeEndTime;
        timeRangePresenter.b.setDays(timeRangePresenter.days);
        timeRangePresenter.b.setStartTime(timeRangePresenter.startTime);
        timeRangePresenter.b.setEndTime(timeRangePresenter.endTime);
        // Runs last, after the presenter's days and both times have been assigned.
        timeRangePresenter.checkWholeDay();
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops any further clicks in the next 1000 ms.
        // The integer given to each TimeRangeClickListener identifies which control fired: 0 back,
        // 5 save, 6 every day, 7 every workday.
        RxView.clicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 0));

        RxView.clicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 5));
        RxView.clicks(tvRepeatEveryday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 6));
        RxView.clicks(tvRepeatEveryWorkday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 7));

        // Monday to Saturday use codes 8 to 13, while Sunday uses 1, matching Sunday's position at
        // index 0 of WeekDays.DAYS.
        RxView.clicks(tvMonday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 8));
        RxView.clicks(tvTuesday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 9));
        RxView.clicks(tvWednesday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 10));
        RxView.clicks(tvThursday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 11));
        RxView.clicks(tvFriday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 12));
        RxView.clicks(tvSaturday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 13));
        RxView.clicks(tvSunday).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 1));

        // The whole-day toggle reports through its own toggle callback with code 2 and has no
        // click throttle.
        ctbWholeDay.setOnToggleChanged(new TimeRangeClickListener(TimeRangeActivity.this, 2));

        // The title views, not the time value views, take the clicks for start (3) and end (4).
        RxView.clicks(tvStartTimeTitle).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 3));
        RxView.clicks(tvEndTimeTitle).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new TimeRangeClickListener(TimeRangeActivity.this, 4));
    }

    @Override
    public void initData() {
        // The action bar's function text is shown and turned into the save button.
        tvActionBarTitle.setText(R.string.timer_range);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);
        tvActionBarFunc.setTextColor(g_2.m(R.color.main_color));
    }

    @Override
    public void setWholeDay(boolean isWholeDayTime) {
        if (isWholeDayTime) {
            ctbWholeDay.setToggleOn(true);
        } else {
            ctbWholeDay.setToggleOff(true);
        }
    }

    @Override
    public void setStartTime(String startTime) {
        tvStartTime.setText(startTime);
    }

    @Override
    public void setEndTime(String endTime) {
        tvEndTime.setText(endTime);
    }

    /**
     * Updates the two repeat check icons and the selected state of all seven day views from
     * daysList.
     */
    @Override
    public void setDays(List<String> daysList) {
        // When g_2.v(daysList) holds, both repeat icons are unchecked and every day view ends up
        // unselected below.
        if (g_2.v(daysList)) {
            ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
            ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
        } else {
            // Only the size is tested, so any seven entries check "every day".
            if (daysList.size() == 7) {
                ivRepeatEverydayCheck.setImageResource(R.drawable.ic_checked_circle);
                ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
            } else {
                // A sorted copy is compared with DAYS[1] to DAYS[5] in array order; the workday
                // icon is checked only when sorting yields exactly those five elements in that
                // sequence, so four days or an extra weekend day leave both icons unchecked.
                List<String> sortedDaysList = daysList.stream().sorted().collect(Collectors.toList());
                List<String> everyworkdayList = Arrays.asList(WeekDays.DAYS).subList(1, 6);
                if (sortedDaysList.equals(everyworkdayList)) {
                    ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
                    ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_checked_circle);
                } else {
                    ivRepeatEverydayCheck.setImageResource(R.drawable.ic_unchecked_circle);
                    ivRepeatEveryWorkdayCheck.setImageResource(R.drawable.ic_unchecked_circle);
                }
            }
        }
        // The g_2.v check comes first, so contains is not evaluated in that case.
        tvMonday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[1]));
        tvTuesday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[2]));
        tvWednesday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[3]));
        tvThursday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[4]));
        tvFriday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[5]));
        tvSaturday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[6]));
        // Sunday maps to DAYS[0], unlike the other days, which map to indices 1 to 6.
        tvSunday.setSelected(!g_2.v(daysList) && daysList.contains(WeekDays.DAYS[0]));
    }

    @Override
    public d_2 createPresenter() {
        // The instance returned here is what initView casts to TimeRangePresenter.
        return new TimeRangePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_range;
    }
}
