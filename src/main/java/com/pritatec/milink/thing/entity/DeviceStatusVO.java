package com.pritatec.milink.thing.entity;

import t3.o_2;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Status notification: the device id plus a status body kept as o_2, not an Integer as in
 * BaseDeviceVO.
 */
public class DeviceStatusVO extends DevId {
    @a_2
    @c_2("status")
    public o_2 status;

    public o_2 getStatus() {
        return status;
    }

    public void setStatus(o_2 status) {
        this.status = status;
    }
}
