/*
 * Holds only a device id, serialized under "devid". DevIdAO and the event, property and status
 * notification objects extend it.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class DevId {
    @SerializeField
    @SerializedName("devid")
    public String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
