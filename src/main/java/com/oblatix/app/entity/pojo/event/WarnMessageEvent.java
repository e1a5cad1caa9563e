/*
 * Pairs a message time string with a device name, both stored exactly as passed, as the payload of
 * a warning event.
 */
package com.oblatix.app.entity.pojo.event;

public class WarnMessageEvent {
    public String messageTime;
    public String deviceName;

    public WarnMessageEvent(String messageTime, String deviceName) {
        this.messageTime = messageTime;
        this.deviceName = deviceName;
    }
}
