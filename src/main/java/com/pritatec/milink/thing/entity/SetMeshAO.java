package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Carries no devid; setMesh takes the device id separately. flag is boxed and may be null.
 */
public class SetMeshAO implements Param {
    @a_2
    @c_2("flag")
    public Integer flag;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
