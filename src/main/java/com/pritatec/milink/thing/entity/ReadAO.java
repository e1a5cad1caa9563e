package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * The setter stores the given array itself and the getter returns that same array, with no copy.
 */
public class ReadAO extends DevIdAO {
    @a_2
    @c_2("properties")
    public String[] properties;

    public String[] getProperties() {
        return properties;
    }

    public void setProperties(String[] properties) {
        this.properties = properties;
    }
}
