/*
 * Turns Californium message events for one outgoing request into failure responses for its
 * callback, each tagged with requestKey. A rejection becomes FORBIDDEN, a send error becomes an
 * error response carrying the exception's message, and a timeout becomes GATEWAY_TIMEOUT. On
 * timeout it may first replace the shared default endpoint, limited by the static lastRebindTime
 * to at most once every 3 seconds across all handlers.
 */
package com.pritatec.milink.thing;

import org.eclipse.californium.core.coap.MessageObserverAdapter;

import android.os.SystemClock;

import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.EndpointManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.eclipse.californium.core.network.config.NetworkConfig;

import com.google.gson.JsonElement;

public class CoapResponseHandler extends MessageObserverAdapter {

    public final Logger logger = LoggerFactory.getLogger("mili_link");

    public final MLCallback<JsonElement> callback;

    /**
     * The command name copied into every response; it is empty for observe requests, so their
     * failures carry an empty cmd.
     */
    public final String requestKey;

    // 距上次重建超过3秒时，重新注册默认的coap端点
    public final void rebindIfStale() {
        // The class lock makes checking and updating lastRebindTime atomic, so simultaneous
        // timeouts rebuild the endpoint once. For example, after a rebind at uptime 10000 ms, a
        // timeout at 11500 ms (elapsed 1500) is skipped, while one at 13500 ms (elapsed 3500)
        // rebinds.
        synchronized (CoapResponseHandler.class) {
            long elapsed = SystemClock.uptimeMillis() - lastRebindTime;
            if (elapsed > 3 * 1000) {
                logger.debug("rebind coap endpoint!");
                CoapEndpoint.Builder clientBuilder = new CoapEndpoint.Builder();
                clientBuilder.setNetworkConfig(NetworkConfig.createStandardWithoutFile());
                // The new endpoint uses the standard settings, not the tuned ones CoapManager set,
                // so later requests through the default endpoint get standard retransmission
                // timing.
                CoapEndpoint delegate = clientBuilder.build();
                EndpointManager.getEndpointManager().setDefaultEndpoint(delegate);
                lastRebindTime = SystemClock.uptimeMillis();
            }
        }
    }

    /**
     * Uptime in milliseconds of the last rebind, shared by all handlers; 0 means none has happened
     * yet.
     */
    public static volatile long lastRebindTime = 0;

    public CoapResponseHandler(String requestKey, MLCallback<JsonElement> callback) {
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public final void deliver(CmdResponse<JsonElement> response) {
        if (callback != null) {
            callback.onRespond(response);
        }
    }

    @Override
    public void onReject() {
        super.onReject();
        logger.warn("<-- onReject: {}", requestKey);
        CmdResponse<JsonElement> response = CmdResponse.createWithoutData(requestKey, ResultCode.HTTP_FORBIDDEN, "拒绝");
        deliver(response);
    }

    @Override
    public void onSendError(Throwable e) {
        super.onSendError(e);
        logger.warn("<-- onSendError: {}", requestKey, e);
        CmdResponse<JsonElement> response = CmdResponse.createError(requestKey, e.getMessage());
        deliver(response);
    }

    @Override
    public void onTimeout() {
        // The rebind happens before the timeout is reported, so a request sent from the callback
        // finds the replacement default endpoint already in place.
        rebindIfStale();
        super.onTimeout();
        logger.warn("<-- onTimeout: {}", requestKey);
        CmdResponse<JsonElement> response = CmdResponse.createWithoutData(requestKey, ResultCode.HTTP_GATEWAY_TIMEOUT, "超时");
        deliver(response);
    }

}
