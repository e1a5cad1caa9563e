package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Implements Param directly rather than extending DevIdAO, so it carries no devid. setCloud takes
 * the device id separately.
 */
public class SetCloudAO implements Param {
    @a_2
    @c_2("cloudhost")
    public String cloudHost;

    public String getCloudHost() {
        return cloudHost;
    }

    public void setCloudHost(String cloudHost) {
        this.cloudHost = cloudHost;
    }
}
