/*
 * Read request naming which properties to fetch, as a string array under "properties", alongside
 * the inherited device id.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class ReadAO extends DevIdAO {
    @SerializeField
    @SerializedName("properties")
    public String[] properties;

    public String[] getProperties() {
        return properties;
    }

    public void setProperties(String[] properties) {
        this.properties = properties;
    }
}
