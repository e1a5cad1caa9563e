package com.pritatec.milink.thing;

import a9.CoapConstants;
import a9.CoapResponse;

import ea.Logger2;
import ea.LoggerFactory;

import java.lang.reflect.Type;

import t3.JsonCodec;
import t3.MdnsValue;

import y3.TypeToken;

import z8.CoapHandler;
import z8.ResponseEvent;

public class CoapResponseListener implements CoapHandler {

    public final Logger2 logger = LoggerFactory.getLogger("mili_link");

    public final JsonCodec gson = GsonHolder.getGson();

    public final MLCallback<MdnsValue> callback;

    public final String requestKey;

    public CoapResponseListener(String requestKey, MLCallback<MdnsValue> callback) {
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public static CoapResponseListener forCallback(MLCallback<MdnsValue> callback) {
        return new CoapResponseListener(null, callback);
    }

    public static CoapResponseListener forKey(String requestKey, MLCallback<MdnsValue> callback) {
        return new CoapResponseListener(requestKey, callback);
    }

    public final void deliver(CmdResponse<MdnsValue> response) {
        if (callback != null) {
            callback.onRespond(response);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoad(ResponseEvent responseEvent) {
        CoapResponse response = responseEvent.response;
        logger.debug("<-- {}\n<-- {}-{}\n<-- Options: {}\n<-- Payload: {}",
                response.source.getAddress(),
                response.type,
                response.code,
                response.getOptions(),
                response.getPayload()
        );
        CmdResponse out = parseResponse(requestKey, response);
        deliver(out);
    }

    public final CmdResponse<MdnsValue> parseResponse(String requestKey, CoapResponse response) {
        if (response.isSuccess()) {
            String payload = response.getPayload();
            if (payload.length() == 0) {
                return CmdResponse.createSuccess(requestKey);
            } else {
                String algorithm = AttributeUtils.getStringValue(response);
                CryptoCodec codec = CipherFactory.create(algorithm);
                String jsonObj = codec.decryptString(payload);
                Type type = new TypeToken<CmdResponse<MdnsValue>>() {}.getType();
                return gson.fromJson(jsonObj, type);
            }
        } else {
            CoapConstants.ResponseCode code = response.code;
            return CmdResponse.createWithoutData(requestKey, code.value, code.toString());
        }
    }

}
