package com.pritatec.milink.thing.entity;

import com.google.gson.JsonElement;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

/**
 * Status notification: the device id plus a status body kept as JsonElement, not an Integer as in
 * BaseDeviceVO.
 */
public class DeviceStatusVO extends DevId {
    @SerializeField
    @SerializedName("status")
    public JsonElement status;

    public JsonElement getStatus() {
        return status;
    }

    public void setStatus(JsonElement status) {
        this.status = status;
    }
}
