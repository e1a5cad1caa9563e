package com.oblatix.app.entity.dto.request;

public class UpdateDeviceParam {
    /**
     * spaceId
     * Long	空间ID
     * deviceName
     * String	修改设备名称
     * deviceId
     * Long	设备ID
     */

    public Long spaceId;
    public String deviceName;
    /**
     * All fields are boxed or references; a missing deviceId stays null, not 0.
     */
    public Long deviceId;
}
