package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * A device under another device, with the extra fid field.
 */
public class SubDeviceVO extends BaseDeviceVO {
    @a_2
    @c_2("fid")
    public String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
