package com.pritatec.milink.thing;

import a9.CoapResponseCallback;

import android.os.SystemClock;

import c9.CoapClient;
import c9.EndpointHolder;

import ea.Logger2;
import ea.LoggerFactory;

import l9.CoapConfigBuilder;

import t3.MdnsValue;

public class CoapResponseHandler extends CoapResponseCallback {

    public final Logger2 logger = LoggerFactory.getLogger("mili_link");

    public final MLCallback<MdnsValue> callback;

    public final String requestKey;

    // 距上次重建超过3秒时，重新注册默认的coap端点
    public final synchronized void rebindIfStale() {
        long elapsed = SystemClock.uptimeMillis() - lastRebindTime;
        if (elapsed > 3 * 1000) {
            logger.debug("rebind coap endpoint!");
            CoapClient.Builder clientBuilder = new CoapClient.Builder();
            clientBuilder.config = CoapConfigBuilder.create();
            CoapClient delegate = clientBuilder.build();
            EndpointHolder.INSTANCE.register(delegate);
            lastRebindTime = SystemClock.uptimeMillis();
        }
    }

    public volatile long lastRebindTime = 0;

    public CoapResponseHandler(String requestKey, MLCallback<MdnsValue> callback) {
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public final void deliver(CmdResponse<MdnsValue> response) {
        if (callback != null) {
            callback.onRespond(response);
        }
    }

    @Override
    public void onReject() {
        super.onReject();
        logger.warn("<-- onReject: {}", requestKey);
        CmdResponse<MdnsValue> response = CmdResponse.createWithoutData(requestKey, ResultCode.HTTP_FORBIDDEN, "拒绝");
        deliver(response);
    }

    @Override
    public void onSendError(Throwable e) {
        super.onSendError(e);
        logger.warn("<-- onSendError: {}", requestKey, e);
        CmdResponse<MdnsValue> response = CmdResponse.createError(requestKey, e.getMessage());
        deliver(response);
    }

    @Override
    public void onTimeout() {
        rebindIfStale();
        super.onTimeout();
        logger.warn("<-- onTimeout: {}", requestKey);
        CmdResponse<MdnsValue> response = CmdResponse.createWithoutData(requestKey, ResultCode.HTTP_GATEWAY_TIMEOUT, "超时");
        deliver(response);
    }

}
