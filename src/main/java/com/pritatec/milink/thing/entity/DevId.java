package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Base for the event, property and status results and for DevIdAO.
 */
public class DevId {
    @a_2
    @c_2("devid")
    public String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
