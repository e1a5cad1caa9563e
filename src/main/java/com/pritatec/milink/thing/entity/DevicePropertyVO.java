package com.pritatec.milink.thing.entity;

import com.google.gson.JsonElement;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

/**
 * Property notification or read result: the device id plus the properties kept as JsonElement.
 */
public class DevicePropertyVO extends DevId {
    @SerializeField
    @SerializedName("properties")
    public JsonElement properties;

    public JsonElement getProperties() {
        return properties;
    }

    public void setProperties(JsonElement properties) {
        this.properties = properties;
    }
}
