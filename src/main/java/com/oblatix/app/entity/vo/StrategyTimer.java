/*
 * Serializable timer settings for a strategy: a time window, day and month strings, an effective
 * period and a list of Times entries. timerType holds one of the string codes declared at the
 * bottom.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class StrategyTimer implements Serializable{
    public Long strategyId;
    public String beginTime;//开始时间
    public String day;
    public String endTime;//结束时间
    public Object intervalsType;//时间间隔类型
    public Object intervalsValue;
    public String month;
    public String timerType;//TIMER_TYPE_TIMING/TIMER_TYPE_RANGE/TIMER_TYPE_NOREPEAT
    public String effectBeginTime;
    public String effectEndTime;
    /**
     * Each entry pairs one time string with a timerId.
     */
    public List<Times> times;
    public Object triggerRule;
    public String createTime;
    public Object userId;
    public String jobId;

    public static final String TIMER_TYPE_TIMING="1";//定时
    public static final String TIMER_TYPE_RANGE="4";//时间段内持续执行
    public static final String TIMER_TYPE_NOREPEAT="3";//不重复

}
