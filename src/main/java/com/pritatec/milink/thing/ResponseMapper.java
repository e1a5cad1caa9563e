/*
 * Converts responses between data types while keeping the code and message, and keeps the
 * CmdResponse subtype with its cmd when the input has one. parseResponse decodes the JSON data
 * into a target type with the shared Gson. copyResponse drops the data, withData attaches the
 * given data, and toNetDeviceVO builds the network-setup result from a DeviceInfo.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class ResponseMapper {

    public static <T> MLResponse<T> parseResponse(MLResponse<JsonElement> response, Type type) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        T data = null;
        // Data is decoded only for a success whose data is present; a failure, or a success with
        // null data, gives null data.
        if (response.isSuccess()) {
            Gson gson = GsonHolder.getGson();
            JsonElement json = response.getData();
            if (json != null) {
                // A JSON null element decodes to null.
                data = gson.fromJson(json, type);
            }
        }
        // The instanceof check keeps the subtype: a CmdResponse input yields a CmdResponse with
        // the same cmd, and any other input yields a plain MLResponse.
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.create2(cmd, code, msg, data);
        }
        return MLResponse.create(code, msg, data);
    }

    public static <T> MLResponse<T> copyResponse(MLResponse<JsonElement> response) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.createWithoutData(cmd, code, msg);
        }
        return MLResponse.create(code, msg);
    }

    public static <T> MLResponse<T> withData(MLResponse<JsonElement> response, T data) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.create2(cmd, code, msg, data);
        }
        return MLResponse.create(code, msg, data);
    }

    public static NetDeviceVO toNetDeviceVO(DeviceInfo deviceInfo) {
        NetDeviceVO dev = new NetDeviceVO();
        // devId is the serial number, which getSn may derive from the MAC.
        dev.setDevId(deviceInfo.getSn());
        dev.setProductId(deviceInfo.getModelId());
        dev.setMac(deviceInfo.getMac());
        dev.setName(deviceInfo.getName());
        return dev;
    }

}
