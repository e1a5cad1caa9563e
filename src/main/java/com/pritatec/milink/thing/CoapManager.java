package com.pritatec.milink.thing;

import a9.CoapConstants;
import a9.CoapMessage;
import a9.CoapOption;

import b9.CoapDefaults;

import c9.CoapClient;
import c9.CoapRequest;
import c9.EndpointHolder;

import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.Param;

import ea.Logger2;
import ea.LoggerFactory;

import java.lang.reflect.Type;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import l9.ConfigHolder;
import l9.CoapConfigBuilder;
import l9.TransportConfig;

import n9.NamedThreadFactory;

import app.dispatch.ActionHandler;

import t3.JsonCodec;
import t3.MdnsRecord;
import t3.MdnsValue;
import t3.NullValue;

import z8.CoapClientSession;
import z8.CoapExchange;

public class CoapManager {

    public static CoapManager instance;

    public final Logger2 logger = LoggerFactory.getLogger("mili_link");

    public final JsonCodec gson;

    public final CryptoCodec cipher;

    public final String algorithm;

    public final String scheme = "coap";

    public CoapManager(JsonCodec gson) {
        this.gson = gson;
        CoapDefaults.ProtocolMode mode = CoapDefaults.MODE;
        TransportConfig transport = ConfigHolder.CONFIG;
        CoapConfigBuilder builder = CoapConfigBuilder.create();
        builder.setTime(CoapDefaults.ACK_TIMEOUT, 3000, TimeUnit.MILLISECONDS);
        builder.setValue(CoapDefaults.ACK_RANDOM_FACTOR, 1.2f, null);
        builder.setValue(CoapDefaults.ACK_TIMEOUT_SCALE, 1.0f, null);
        builder.setValue(CoapDefaults.MAX_RETRANSMIT, 2, null);
        CoapClient.Builder clientBuilder = new CoapClient.Builder();
        clientBuilder.config = builder;
        CoapClient mainClient = clientBuilder.build();
        EndpointHolder.INSTANCE.register(mainClient);
        this.algorithm = "AES";
        this.cipher = CipherFactory.create(algorithm);
    }

    /**
     * coap观察，有任何消息主动上报
     */
    public CoapExchange observe(MLRequest request, MLCallback<MdnsValue> callback) {
        if (isTargetMissing(request)) {
            MLResponse<MdnsValue> response = MLResponse.create(ResultCode.HTTP_NOT_FOUND, "找不到发送目标！");
            callback.onRespond(response);
            return null;
        }
        String messageUri = buildUri(request);
        CoapClientSession clientPeer = new CoapClientSession(messageUri);
        CoapMessage message = CoapMessage.newGet();
        message.setUri(messageUri);
        boolean valid = message.code == CoapConstants.RequestCode.GET || message.code == CoapConstants.RequestCode.FETCH;
        if (!valid) {
            throw new IllegalStateException("observe option can only be set on a GET or FETCH request");
        }
        message.getOptions().setObserve(0);
        CoapResponseHandler handler = new CoapResponseHandler("", callback);
        message.addHandler(handler);
        CoapResponseListener listener = CoapResponseListener.forCallback(callback);
        logger.debug("--> {}\n--> {}-{}\n--> Options: {}\n--> Payload: {}",
                message.getUri(),
                message.type,
                message.code,
                message.getOptions(),
                message.getPayload()
        );
        if (!message.getOptions().hasObserve()) {
            throw new IllegalArgumentException("please make sure that the request has observe option set.");
        }
        clientPeer.configure(message);
        CoapRequest peerRequest = clientPeer.createRequest(message);
        ScheduledThreadPoolExecutor executor;
        // 延迟创建会话的辅助线程池
        synchronized (clientPeer) {
            if (clientPeer.secondaryExecutor == null) {
                NamedThreadFactory threadFactory = new NamedThreadFactory("CoapClient(secondary)#");
                clientPeer.secondaryExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
            }
            executor = clientPeer.secondaryExecutor;
        }
        CoapExchange exchange = new CoapExchange(message, peerRequest, executor);
        CoapClientSession.ObserveListener observeListener = clientPeer.new ObserveListener(listener, message.retransmission, exchange);
        message.addHandler(observeListener);
        CoapClientSession.ResponseListener responseListener = clientPeer.new ResponseListener(observeListener, exchange);
        peerRequest.setResponseListener(responseListener);
        exchange.call = responseListener;
        peerRequest.send(message);
        return exchange;
    }

    public void post(MLRequest request, MLCallback<MdnsValue> callback) {
        String cmd = request.getCommand();
        if (isTargetMissing(request)) {
            MLResponse<MdnsValue> response = CmdResponse.createWithoutData(cmd, ResultCode.HTTP_NOT_FOUND, "找不到发送目标！");
            callback.onRespond(response);
            return;
        }
        String messageUri = buildUri(request);
        CoapClientSession clientPeer = new CoapClientSession(messageUri);
        MdnsRecord payload = new MdnsRecord();
        payload.add("cmd", cmd);
        {
            MdnsValue data;
            if (request.getParam() == null) {
                data = new MdnsRecord();
            } else {
                Param param = request.getParam();
                if (param == null) {
                    data = NullValue.INSTANCE;
                } else {
                    Class paramClass = param.getClass();
                    com.google.gson.internal.bind.c_2 treeWriter = new com.google.gson.internal.bind.c_2();
                    gson.toJson(param, paramClass, treeWriter);
                    data = treeWriter.Z();
                }
                if (data == null) {
                    data = NullValue.INSTANCE;
                }
            }
            payload.members.put("data", data);
        }
        String straightPayload = payload.toString();
        CoapMessage coapRequest = new CoapMessage(CoapConstants.RequestCode.POST);
        coapRequest.setUri(messageUri);
        coapRequest.setPayload(cipher.encryptString(straightPayload));
        if (request.isAckRequired()) {
            coapRequest.type = CoapConstants.MessageType.CON;
        } else {
            coapRequest.type = CoapConstants.MessageType.NON;
        }
        CoapOption aesOption = new CoapOption(56, algorithm.toLowerCase());
        coapRequest.getOptions().add(aesOption);
        CoapResponseHandler handler = new CoapResponseHandler(cmd, callback);
        coapRequest.addHandler(handler);
        logger.debug("--> {}\n--> {}-{}\n--> Options: {}\n--> Payload: {}",
                coapRequest.getUri(),
                coapRequest.type,
                coapRequest.code,
                coapRequest.getOptions(),
                coapRequest.getPayload()
        );
        CoapResponseListener listener = CoapResponseListener.forKey(cmd, callback);
        clientPeer.configure(coapRequest);
        CoapClientSession.RequestListener requestListener = clientPeer.new RequestListener(listener, coapRequest.retransmission, null);
        coapRequest.addHandler(requestListener);
        CoapRequest peerRequest = clientPeer.createRequest(coapRequest);
        peerRequest.send(coapRequest);
    }

    public static CoapManager getInstance() {
        if (instance == null) {
            synchronized (CoapManager.class) {
                if (instance == null) {
                    instance = new CoapManager(GsonHolder.getGson());
                }
            }
        }
        return instance;
    }

    public static void deliverResponse(MLCallback callback, Type returnType, MLResponse response) {
        if (callback == null) return;
        MLResponse out = ResponseMapper.parseResponse(response, returnType);
        callback.onRespond(out);
    }

    public final boolean isTargetMissing(MLRequest request) {
        return request.getDeviceId() == null || request.getDeviceId().length() == 0;
    }

    public final String buildUri(MLRequest request) {
        String deviceId = request.getDeviceId();
        int port = request.getPort();
        String[] paths = request.getPath();
        StringBuilder sb = new StringBuilder();
        sb.append(scheme).append("://").append(deviceId).append(":").append(port);
        for (String path : paths) {
            sb.append("/").append(path);
        }
        String out = sb.toString();
        return out;
    }

    public <T> void request(MLRequest request, MLCallback<T> callback, Type type) {
        ActionHandler handler = new ActionHandler(callback, type);
        post(request, handler);
    }

}
