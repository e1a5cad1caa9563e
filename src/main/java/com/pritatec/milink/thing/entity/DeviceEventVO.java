package com.pritatec.milink.thing.entity;

import com.google.gson.JsonElement;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

/**
 * Event notification: the device id plus the event body kept as JsonElement.
 */
public class DeviceEventVO extends DevId {
    @SerializeField
    @SerializedName("event")
    public JsonElement event;

    public JsonElement getEvent() {
        return event;
    }

    public void setEvent(JsonElement event) {
        this.event = event;
    }
}
