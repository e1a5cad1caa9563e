/*
 * One timer time string together with the ID of its timer.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Times implements Serializable{
    public String time;//时间
    public long timerId;
}
