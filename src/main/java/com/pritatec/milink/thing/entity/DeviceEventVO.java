package com.pritatec.milink.thing.entity;

import t3.o_2;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Event notification: the device id plus the event body kept as o_2.
 */
public class DeviceEventVO extends DevId {
    @a_2
    @c_2("event")
    public o_2 event;

    public o_2 getEvent() {
        return event;
    }

    public void setEvent(o_2 event) {
        this.event = event;
    }
}
