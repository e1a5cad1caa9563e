package com.pritatec.milink.thing;

import com.google.gson.internal.bind.b_2;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;

import java.lang.reflect.Type;

import t3.JsonCodec;
import t3.MdnsValue;

public class ResponseMapper {

    public static <T> MLResponse<T> parseResponse(MLResponse<MdnsValue> response, Type type) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        T data = null;
        if (response.isSuccess()) {
            JsonCodec gson = GsonHolder.getGson();
            MdnsValue json = response.getData();
            if (json != null) {
                data = gson.fromJson(new b_2(json), type);
            }
        }
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.create(cmd, code, msg, data);
        }
        return MLResponse.create(code, msg, data);
    }

    public static <T> MLResponse<T> copyResponse(MLResponse<MdnsValue> response) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.createWithoutData(cmd, code, msg);
        }
        return MLResponse.create(code, msg);
    }

    public static <T> MLResponse<T> withData(MLResponse<MdnsValue> response, T data) {
        Integer code = response.getCode();
        String msg = response.getMsg();
        if (response instanceof CmdResponse) {
            String cmd = ((CmdResponse) response).getCmd();
            return CmdResponse.create(cmd, code, msg, data);
        }
        return MLResponse.create(code, msg, data);
    }

    public static NetDeviceVO toNetDeviceVO(DeviceInfo deviceInfo) {
        NetDeviceVO dev = new NetDeviceVO();
        dev.setDevId(deviceInfo.getSn());
        dev.setProductId(deviceInfo.getModelId());
        dev.setMac(deviceInfo.getMac());
        dev.setName(deviceInfo.getName());
        return dev;
    }

}
