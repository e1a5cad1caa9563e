package com.oblatix.app.entity.vo;

/**
 * A gateway found on the local network, as the search list shows it.
 */
public class SearchDevice {
    public String deviceId;
    public String deviceName;
    public String typeCode;
    public String localIp;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
