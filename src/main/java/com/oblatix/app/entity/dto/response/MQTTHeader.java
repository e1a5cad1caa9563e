/*
 * Header of an MQTT message: session id, source service, active string, version and timestamp. It
 * also defines the string constants "login" and "state".
 */
package com.oblatix.app.entity.dto.response;

/**
 * MQTT消息中的 header
 */
public class MQTTHeader {
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_STATE = "state";
    public String sid;
    public String sourceService;
    public String active;
    public String version;
    public long timestamp;
}
