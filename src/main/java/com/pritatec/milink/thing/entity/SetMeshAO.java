/*
 * setMesh parameter holding a single Integer under "flag"; the device id goes as a separate
 * argument.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class SetMeshAO implements Param {
    @SerializeField
    @SerializedName("flag")
    public Integer flag;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
