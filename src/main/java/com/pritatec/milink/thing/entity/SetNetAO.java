/*
 * Network settings for setNetByAP: SSID, key and an Integer security value, each bound to a JSON
 * key. It also holds a timeout that carries neither annotation. It doesn't extend DevIdAO, so no
 * device id is included.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class SetNetAO implements Param {
    @SerializeField
    @SerializedName("ssid")
    public String ssid;

    @SerializeField
    @SerializedName("key")
    public String key;

    @SerializeField
    @SerializedName("security")
    public Integer security;

    /**
     * Defaults to 30 unless setTimeout changes it. It has no SerializedName or SerializeField tag,
     * unlike the three fields above.
     */
    public long timeout = 30;

    public String getKey() {
        return key;
    }

    public Integer getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecurity(Integer security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
