package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.ReadAO;
import com.pritatec.milink.thing.entity.WriteAO;

import t3.MdnsValue;

public class PropertyApi {

    public static void readProperty(String deviceId, ReadAO readAO, MLCallback<DevicePropertyVO> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(CoapPaths.CTRL_PATH)
                .setCommand("read")
                .setParam(readAO)
                .build();
        CoapManager.getInstance().request(request, callback, DevicePropertyVO.class);
    }

    public static void writeProperty(String deviceId, WriteAO writeAO, MLCallback<MdnsValue> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(CoapPaths.CTRL_PATH)
                .setCommand("write")
                .setParam(writeAO)
                .build();
        CoapManager.getInstance().post(request, callback);
    }

}
