package com.oblatix.app.entity.dto.request;

/**
 * deviceId is a primitive long, so an unset value reads as 0.
 */
public class BatchControlDevice {
    /**
     * deviceId
     * number
     * true:设备ID
     * attrCode
     * string
     * true:属性标识
     * attrValue
     * string
     * true:属性值
     */
    public long deviceId;
    public String attrCode;
    public String attrValue;
}
