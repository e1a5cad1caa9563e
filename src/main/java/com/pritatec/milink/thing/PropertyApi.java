/*
 * Reads and writes device properties by sending "read" or "write" commands to the control path
 * through the shared CoapManager. readProperty goes through request, so the reply data is
 * converted into a DevicePropertyVO. writeProperty uses post and hands back the raw JsonElement
 * response.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.ReadAO;
import com.pritatec.milink.thing.entity.WriteAO;

import com.google.gson.JsonElement;

public class PropertyApi {

    public static void readProperty(String deviceId, ReadAO readAO, MLCallback<DevicePropertyVO> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.CTRL_PATH)
                .setCommand("read")
                .setParam(readAO)
                .build();
        CoapManager.getInstance().request(request, callback, DevicePropertyVO.class);
    }

    public static void writeProperty(String deviceId, WriteAO writeAO, MLCallback<JsonElement> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.CTRL_PATH)
                .setCommand("write")
                .setParam(writeAO)
                .build();
        CoapManager.getInstance().post(request, callback);
    }

}
