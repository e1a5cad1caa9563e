/*
 * Mutable holder for one device request: target, sequence number, path segments, command,
 * parameters and whether an acknowledgement is wanted. RequestBuilder fills it field by field.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.Param;

/**
 * 设备消息请求
 * */
public class MLRequest {
    /**
     * Defaults to true unless set false.
     */
    public boolean ackRequired = true;

    /**
     * RequestBuilder.setDeviceInfo stores the device IP here.
     */
    public String deviceId;
    /**
     * RequestBuilder.setDeviceInfo stores the device's CoAP port here.
     */
    public int seqNo;
    /**
     * Stored by reference; callers pass the MessageTypes path arrays.
     */
    public String[] path;
    public String command;
    public Param param;

    public boolean isAckRequired() {
        return ackRequired;
    }

    public String[] getPath() {
        return path;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public Param getParam() {
        return param;
    }

    public String getCommand() {
        return command;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setAckRequired(boolean ackRequired) {
        this.ackRequired = ackRequired;
    }

    public void setPath(String[] path) {
        this.path = path;
    }
}
