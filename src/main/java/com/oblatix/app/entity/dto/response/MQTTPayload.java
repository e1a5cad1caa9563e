/*
 * MQTT message payload: a space id, a last-flag string and device ids held as strings.
 */
package com.oblatix.app.entity.dto.response;

import java.util.List;

public class MQTTPayload {

    public long spaceId;
    public String lastFlag;
    public List<String> deviceIds;
}
