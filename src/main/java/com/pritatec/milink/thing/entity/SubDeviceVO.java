/*
 * Sub-device record: the BaseDeviceVO fields plus a "fid" string.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class SubDeviceVO extends BaseDeviceVO {
    @SerializeField
    @SerializedName("fid")
    public String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
