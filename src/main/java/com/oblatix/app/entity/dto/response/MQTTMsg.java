/*
 * MQTT message model pairing an MQTTHeader with an MQTTPayload.
 */
package com.oblatix.app.entity.dto.response;

/**
 * MQTT 消息对应的实体类
 */
public class MQTTMsg {
    public MQTTHeader header;
    public MQTTPayload payload;

}
