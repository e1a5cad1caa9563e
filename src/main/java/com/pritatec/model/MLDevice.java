package com.pritatec.model;

import com.pritatec.milink.thing.entity.NetDeviceVO;

/**
 * A device found by the SDK's search, as the app's screens see it.
 */
public class MLDevice {
    public String devId;
    public String name;
    public String productId;

    public void set(NetDeviceVO device) {
        devId = device.getDevId();
        name = device.getName();
        productId = device.getProductId();
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }
}
