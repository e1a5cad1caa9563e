package com.pritatec.milink.thing.entity;

import t3.o_2;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Property notification or read result: the device id plus the properties kept as o_2.
 */
public class DevicePropertyVO extends DevId {
    @a_2
    @c_2("properties")
    public o_2 properties;

    public o_2 getProperties() {
        return properties;
    }

    public void setProperties(o_2 properties) {
        this.properties = properties;
    }
}
