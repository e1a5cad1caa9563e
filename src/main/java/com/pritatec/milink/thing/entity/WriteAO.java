package com.pritatec.milink.thing.entity;

import com.google.gson.JsonElement;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

/**
 * The properties to write, kept as JsonElement, plus the inherited device id.
 */
public class WriteAO extends DevIdAO {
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
