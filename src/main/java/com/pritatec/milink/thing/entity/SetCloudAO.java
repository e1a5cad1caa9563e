/*
 * setCloud parameter holding one cloud host string under "cloudhost". It doesn't extend DevIdAO,
 * so the device id goes as a separate argument.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class SetCloudAO implements Param {
    @SerializeField
    @SerializedName("cloudhost")
    public String cloudHost;

    public String getCloudHost() {
        return cloudHost;
    }

    public void setCloudHost(String cloudHost) {
        this.cloudHost = cloudHost;
    }
}
