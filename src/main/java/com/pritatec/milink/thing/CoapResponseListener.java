/*
 * Receives CoAP replies, including each notification of an observe relation, and turns them into
 * CmdResponse objects for one callback. A success reply with an empty payload becomes a plain
 * success for requestKey. Other success replies are decrypted with the codec the reply names,
 * found through AttributeUtils and CipherFactory, then parsed from JSON as a
 * CmdResponse<JsonElement>. Error codes become a response carrying the CoAP code value and name.
 * onError does nothing; failure reports come from CoapResponseHandler instead.
 */
package com.pritatec.milink.thing;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.google.gson.reflect.TypeToken;

import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.CoapResponse;

public class CoapResponseListener implements CoapHandler {

    public final Logger logger = LoggerFactory.getLogger("mili_link");

    public final Gson gson = GsonHolder.getGson();

    public final MLCallback<JsonElement> callback;

    /**
     * The command name used for responses built here; it is null when the listener is created by
     * forCallback.
     */
    public final String requestKey;

    public CoapResponseListener(String requestKey, MLCallback<JsonElement> callback) {
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public static CoapResponseListener forCallback(MLCallback<JsonElement> callback) {
        return new CoapResponseListener(null, callback);
    }

    public static CoapResponseListener forKey(String requestKey, MLCallback<JsonElement> callback) {
        return new CoapResponseListener(requestKey, callback);
    }

    public final void deliver(CmdResponse<JsonElement> response) {
        if (callback != null) {
            callback.onRespond(response);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoad(CoapResponse responseEvent) {
        // advanced gives the raw message, which is needed for its options and source context.
        Response response = responseEvent.advanced();
        logger.debug("<-- {}\n<-- {}-{}\n<-- Options: {}\n<-- Payload: {}",
                response.getSourceContext().getPeerAddress(),
                response.getType(),
                response.getCode(),
                response.getOptions(),
                response.getPayloadString()
        );
        CmdResponse out = parseResponse(requestKey, response);
        deliver(out);
    }

    public final CmdResponse<JsonElement> parseResponse(String requestKey, Response response) {
        // isError holds for client-error and server-error codes, the 4.xx and 5.xx classes.
        if (!response.isError()) {
            String payload = response.getPayloadString();
            if (payload.length() == 0) {
                return CmdResponse.createSuccess(requestKey);
            } else {
                // The reply names its own codec, and any name other than AES maps to PlainCodec.
                String algorithm = AttributeUtils.getStringValue(response);
                CryptoCodec codec = CipherFactory.create(algorithm);
                String jsonObj = codec.decryptString(payload);
                Type type = new TypeToken<CmdResponse<JsonElement>>() {}.getType();
                // The parsed object comes entirely from the device's JSON, so its cmd and code are
                // whatever the device sent, not requestKey.
                return gson.fromJson(jsonObj, type);
            }
        } else {
            CoAP.ResponseCode code = response.getCode();
            // The CoAP code value becomes the response code; for example, NOT_FOUND (4.04) gives
            // 132, with the name "NOT_FOUND" as the message.
            return CmdResponse.createWithoutData(requestKey, code.value, code.toString());
        }
    }

}
