/*
 * Sends JSON commands to devices over CoAP through Californium and routes the replies to
 * MLCallback objects. The constructor tunes the default endpoint's retransmission settings and
 * picks the AES codec. post wraps the command and its parameter in a {cmd, data} object, encrypts
 * it, tags it with option 56 naming the algorithm and sends it. CoapResponseHandler reports
 * reject, send-error and timeout events, and CoapResponseListener decodes replies. observe sends
 * an unencrypted GET with the observe option, request wraps a typed callback in an ActionHandler
 * before calling post, and getInstance lazily creates one shared manager.
 */
package com.pritatec.milink.thing;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapObserveRelation;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.EndpointManager;
import org.eclipse.californium.core.network.config.NetworkConfig;

import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.Param;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;

import app.dispatch.ActionHandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class CoapManager {

    public static CoapManager instance;

    public final Logger logger = LoggerFactory.getLogger("mili_link");

    public final Gson gson;

    /**
     * Encrypts every outgoing post payload; it is chosen from algorithm in the constructor.
     */
    public final CryptoCodec cipher;

    /**
     * Fixed to "AES"; its lower-case form is sent as the value of option 56 on each post.
     */
    public final String algorithm;

    /**
     * URI scheme prefix written by buildUri.
     */
    public final String scheme = "coap";

    public CoapManager(Gson gson) {
        this.gson = gson;
        NetworkConfig builder = NetworkConfig.createStandardWithoutFile();
        // These settings govern confirmable exchanges. The first wait for an ACK is 3000 ms
        // stretched by a random factor of up to 1.2, so 3000–3600 ms. A scale of 1.0 keeps later
        // waits from growing. At most 2 retransmissions follow, so an unanswered CON request is
        // sent three times, about 9–10.8 s in all, before it times out.
        builder.setInt(NetworkConfig.Keys.ACK_TIMEOUT, 3000);
        builder.setFloat(NetworkConfig.Keys.ACK_RANDOM_FACTOR, 1.2f);
        builder.setFloat(NetworkConfig.Keys.ACK_TIMEOUT_SCALE, 1.0f);
        builder.setInt(NetworkConfig.Keys.MAX_RETRANSMIT, 2);
        CoapEndpoint.Builder clientBuilder = new CoapEndpoint.Builder();
        clientBuilder.setNetworkConfig(builder);
        CoapEndpoint mainClient = clientBuilder.build();
        // Installs the endpoint as the process-wide default, which the CoapClient objects created
        // below use because none is given its own endpoint.
        EndpointManager.getEndpointManager().setDefaultEndpoint(mainClient);
        this.algorithm = "AES";
        this.cipher = CipherFactory.create(algorithm);
    }

    /**
     * coap观察，有任何消息主动上报
     */
    public CoapObserveRelation observe(MLRequest request, MLCallback<JsonElement> callback) {
        // With no device id, the callback gets a NOT_FOUND response at once and null is returned,
        // so callers must handle a null relation.
        if (isTargetMissing(request)) {
            MLResponse<JsonElement> response = MLResponse.create(ResultCode.HTTP_NOT_FOUND, "找不到发送目标！");
            callback.onRespond(response);
            return null;
        }
        String messageUri = buildUri(request);
        CoapClient clientPeer = new CoapClient(messageUri);
        Request message = Request.newGet();
        message.setURI(messageUri);
        boolean valid = message.getCode() == CoAP.Code.GET || message.getCode() == CoAP.Code.FETCH;
        if (!valid) {
            throw new IllegalStateException("observe option can only be set on a GET or FETCH request");
        }
        // Observe value 0 registers interest; each notification the device then sends is delivered
        // to the listener.
        message.getOptions().setObserve(0);
        // The empty key means timeout, reject and send-error responses from this handler carry an
        // empty cmd.
        CoapResponseHandler handler = new CoapResponseHandler("", callback);
        message.addMessageObserver(handler);
        // forCallback leaves the key null, so empty-payload and error replies parsed for this
        // relation carry a null cmd.
        CoapResponseListener listener = CoapResponseListener.forCallback(callback);
        logger.debug("--> {}\n--> {}-{}\n--> Options: {}\n--> Payload: {}",
                message.getURI(),
                message.getType(),
                message.getCode(),
                message.getOptions(),
                message.getPayloadString()
        );
        if (!message.getOptions().hasObserve()) {
            throw new IllegalArgumentException("please make sure that the request has observe option set.");
        }
        return clientPeer.observe(message, listener);
    }

    public void post(MLRequest request, MLCallback<JsonElement> callback) {
        String cmd = request.getCommand();
        // A missing device id short-circuits with a NOT_FOUND CmdResponse that still carries the
        // command, and no request is built.
        if (isTargetMissing(request)) {
            MLResponse<JsonElement> response = CmdResponse.createWithoutData(cmd, ResultCode.HTTP_NOT_FOUND, "找不到发送目标！");
            callback.onRespond(response);
            return;
        }
        String messageUri = buildUri(request);
        CoapClient clientPeer = new CoapClient(messageUri);
        // The body before encryption is {"cmd": ..., "data": ...}; for example, command "read"
        // with no param gives {"cmd":"read","data":{}}.
        JsonObject payload = new JsonObject();
        payload.addProperty("cmd", cmd);
        {
            JsonElement data;
            // No param yields an empty object rather than null, so the data key is always present
            // in the JSON.
            if (request.getParam() == null) {
                data = new JsonObject();
            } else {
                Param param = request.getParam();
                if (param == null) {
                    data = JsonNull.INSTANCE;
                } else {
                    // Serializing with the runtime class includes subclass fields; the shared Gson
                    // writes only fields marked @SerializeField with serialize true.
                    Class paramClass = param.getClass();
                    data = gson.toJsonTree(param, paramClass);
                }
                if (data == null) {
                    data = JsonNull.INSTANCE;
                }
            }
            payload.add("data", data);
        }
        String straightPayload = payload.toString();
        Request coapRequest = new Request(CoAP.Code.POST);
        coapRequest.setURI(messageUri);
        // The payload is the encrypted form of the JSON text, using the codec fixed at
        // construction.
        coapRequest.setPayload(cipher.encryptString(straightPayload));
        // CON requests are retransmitted until acknowledged, using the constructor's timing; NON
        // requests get no retransmission.
        if (request.isAckRequired()) {
            coapRequest.setType(CoAP.Type.CON);
        } else {
            coapRequest.setType(CoAP.Type.NON);
        }
        // Option number 56 carries the lower-case algorithm name, here "aes".
        Option aesOption = new Option(56, algorithm.toLowerCase());
        coapRequest.getOptions().addOption(aesOption);
        // The handler reports transport failures and the listener reports received replies, both
        // to the same callback and both keyed by cmd.
        CoapResponseHandler handler = new CoapResponseHandler(cmd, callback);
        coapRequest.addMessageObserver(handler);
        logger.debug("--> {}\n--> {}-{}\n--> Options: {}\n--> Payload: {}",
                coapRequest.getURI(),
                coapRequest.getType(),
                coapRequest.getCode(),
                coapRequest.getOptions(),
                coapRequest.getPayloadString()
        );
        CoapResponseListener listener = CoapResponseListener.forKey(cmd, callback);
        // advanced sends asynchronously; the outcome arrives later through the listener or the
        // handler.
        clientPeer.advanced(listener, coapRequest);
    }

    public static CoapManager getInstance() {
        // Double-checked lazy init: the inner check stops two threads that both saw null from
        // building two managers, each of which would also replace the default endpoint.
        if (instance == null) {
            synchronized (CoapManager.class) {
                if (instance == null) {
                    instance = new CoapManager(GsonHolder.getGson());
                }
            }
        }
        return instance;
    }

    /**
     * Converts a JsonElement-based response into the callback's type through ResponseMapper; a
     * null callback drops the response.
     */
    public static void deliverResponse(MLCallback callback, Type returnType, MLResponse response) {
        if (callback == null) return;
        MLResponse out = ResponseMapper.parseResponse(response, returnType);
        callback.onRespond(out);
    }

    public final boolean isTargetMissing(MLRequest request) {
        // A null or empty device id counts as missing; any other string is used as the host.
        return request.getDeviceId() == null || request.getDeviceId().length() == 0;
    }

    public final String buildUri(MLRequest request) {
        String deviceId = request.getDeviceId();
        int port = request.getSeqNo();
        String[] paths = request.getPath();
        StringBuilder sb = new StringBuilder();
        sb.append(scheme).append("://").append(deviceId).append(":").append(port);
        for (String path : paths) {
            sb.append("/").append(path);
        }
        String out = sb.toString();
        return out;
    }

    /**
     * Typed entry point: an ActionHandler built with the target type, such as DeviceExtraVO.class,
     * is the JsonElement callback handed to post.
     */
    public <T> void request(MLRequest request, MLCallback<T> callback, Type type) {
        ActionHandler handler = new ActionHandler(callback, type);
        post(request, handler);
    }

}
