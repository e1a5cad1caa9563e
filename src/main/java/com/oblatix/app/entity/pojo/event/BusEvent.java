/*
 * Carries an integer event type, one of the EVENT_ constants, together with an optional typed
 * payload, as a message passed between components.
 */
package com.oblatix.app.entity.pojo.event;

/**
 * 事件中转
 */

public class BusEvent<T> {

    /**
     *  通用调用错误
     */
    public static final int EVENT_CALL_ERROR = -1;
    /**
     * 空间变化
     */
    public static final int EVENT_SPACE = 1;
    /**
     * 策略变化
     */
    public static final int EVENT_STRATEGY= 2;
    /**
     * 策略变化
     */
    public static final int EVENT_COMMON_STRATEGY = 3;
    /**
     * 关闭
     */
    public static final int EVENT_CLOSE = 4;
    /**
     * 家庭变化
     */
    public static final int EVENT_HOME = 5;
    /**
     * 个人资料
     */
    public static final int EVENT_PROFILE = 6;
    /**
     * 添加新成员
     */
    public static final int EVENT_HOME_MEMBER = 7;
    /**
     * 消息已读
     */
    public static final int EVENT_MESSAGE_READ = 8;
    /**
     * 删除家庭
     */
    public static final int EVENT_HOME_DELETE = 9;
    /**
     * 撤防
     */
    public static final int EVENT_DEFENCE = 10;
    /**
     * 修改设备名称
     */
    public static final int EVENT_DEVICE_NAME = 11;
    /**
     * 删除设备
     */
    public static final int EVENT_DEVICE_DELETE = 12;
    /**
     * 设备状态变化
     */
    public static final int EVENT_DEVICE = 0;

    /**
     * Receivers compare this against the EVENT_ constants; EVENT_DEVICE is 0, the same as an int
     * field's default value.
     */
    public int eventType;

    /**
     * Stays null when the one-argument constructor is used, so a receiver must check for null
     * before reading it.
     */
    public T eventData;

    public BusEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Both fields are public and not final, so either one can still be reassigned after
     * construction.
     */
    public BusEvent(int eventType, T eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
