/*
 * Fluent builder for MLRequest. Each setter returns this so calls chain, and build copies every
 * collected field into a new MLRequest. setTarget resolves a device id through NetDiscovery's
 * registry and takes the address from the found DeviceInfo.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.Param;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestBuilder {
    public final Logger log = LoggerFactory.getLogger("mili_link");
    public String deviceId;
    public int seqNo;
    public String[] path;
    public boolean ackRequired = true;
    public String command;
    public Param param;

    /**
     * When the id is unknown, it only logs a warning and leaves deviceId and seqNo as they were,
     * null and 0 on a fresh builder. build still produces a request in that case.
     */
    public RequestBuilder setTarget(String target) {
        DeviceInfo device = NetDiscovery.getInstance().findDevice(target);
        if (device == null) {
            log.warn("未找到指定的发送目标: {}", target);
            return this;
        }
        return setDeviceInfo(device);
    }


    /**
     * Each call returns a new MLRequest, but the path array and param are shared by reference with
     * the builder and earlier results.
     */
    public MLRequest build() {
        MLRequest request = new MLRequest();
        request.setDeviceId(deviceId);
        request.setSeqNo(seqNo);
        request.setPath(path);
        request.setCommand(command);
        request.setParam(param);
        request.setAckRequired(ackRequired);

        return request;
    }

    public RequestBuilder setParam(Param param) {
        this.param = param;
        return this;
    }

    /**
     * The IP goes into deviceId and the CoAP port into seqNo. A null device throws
     * NullPointerException.
     */
    public RequestBuilder setDeviceInfo(DeviceInfo device) {
        this.deviceId = device.getIp();
        this.seqNo = device.getCoapPort();
        return this;
    }

    public RequestBuilder setPath(String[] path) {
        this.path = path;
        return this;
    }


    public RequestBuilder setCommand(String command) {
        this.command = command;
        return this;
    }

    public RequestBuilder setAckRequired(boolean ackRequired) {
        this.ackRequired = ackRequired;
        return this;
    }
}
