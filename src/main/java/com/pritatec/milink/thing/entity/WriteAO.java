package com.pritatec.milink.thing.entity;

import t3.o_2;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * The properties to write, kept as o_2, plus the inherited device id.
 */
public class WriteAO extends DevIdAO {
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
