/*
 * Request that sets the defence status of several devices at once. bufangStatus is a string
 * matching the "1" (on) and "0" (off) constants.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class BatchDeviceDefenceParam {

    /**
     * deviceIds : [1,12]
     * bufangStatus : 1
     */
    public static final String DEFENCE_STATUS_ON = "1";
    public static final String DEFENCE_STATUS_OFF = "0";
    public List<Long> deviceIds;
    public String bufangStatus;
}
