/*
 * Sets up device discovery subscriptions and turns discovery replies into callback results. Both
 * subscribe methods build one request to the discover path carrying who-is or who-hav plus the
 * filters. They start a CoAP observation and POST the same request, each through a ResponseRouter
 * bound to the callback with a different numeric tag. The dispatch methods accept only i-am or
 * i-hav replies whose data is a JSON object; anything else takes the failure path, which reports
 * only unsuccessful responses.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.DiscoverAO;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.SubDeviceVO;

import java.util.Objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import app.dispatch.ResponseRouter;

import org.eclipse.californium.core.CoapObserveRelation;

public class ResponseDispatcher {

    /**
     * The callback gets a copy only when isSuccess is false, so a successful reply that fails the
     * checks reaches no callback.
     */
    public static void dispatchFailure(MLCallback callback, MLResponse response) {
        if (!response.isSuccess()) {
            callback.onRespond(ResponseMapper.copyResponse(response));
        }
    }

    public static MLSubscriber subscribeNetDevice(String dev, DiscoverAO filters, MLCallback<NetDeviceVO> callback) {
        MLRequest request = new RequestBuilder().setTarget(dev).setPath(MessageTypes.DISCOVER_PATH).setCommand(MessageTypes.WHO_IS).setParam(filters).build();
        // The observation and the POST use separate routers with tags 0 and 1.
        CoapObserveRelation subscription = CoapManager.getInstance().observe(request, new ResponseRouter(callback, 0));

        // 仅转发失败响应
        CoapManager.getInstance().post(request, new ResponseRouter(callback, 1));
        // Only the observation is wrapped, so cancel ends the observation and nothing else.
        return new EventSubscription(subscription);
    }

    public static void dispatchNetDevice(MLCallback callback, MLResponse msg) {
        // 处理设备发现响应
        if (MessageTypes.isIAm(msg)) {
            JsonElement data = (JsonElement) msg.getData();
            // An i-am reply with null data throws NullPointerException here instead of reaching
            // dispatchFailure.
            Objects.requireNonNull(data);
            // A JsonArray or primitive payload, such as [1,2], falls through to dispatchFailure
            // and is reported only if isSuccess is false.
            if (data instanceof JsonObject) {
                // 发现设备
                msg.setCode(0);
                callback.onRespond(ResponseMapper.parseResponse(msg, NetDeviceVO.class));
                return;
            }
        }
        // 异常
        dispatchFailure(callback, msg);
    }

    public static void dispatchSubDevice(MLCallback callback, MLResponse msg) {
        // 处理设备发现响应
        if (MessageTypes.isIHave(msg)) {
            JsonElement data = (JsonElement) msg.getData();
            // An i-hav reply with null data throws NullPointerException here.
            Objects.requireNonNull(data);
            if (data instanceof JsonObject) {
                // 发现子设备
                msg.setCode(0);
                callback.onRespond(ResponseMapper.parseResponse(msg, SubDeviceVO.class));
                return;
            }
        }
        // 异常
        dispatchFailure(callback, msg);
    }

    /**
     * Applies the same check and copy as dispatchFailure.
     */
    public static void dispatchFailed(MLCallback callback, MLResponse response) {
        if (!response.isSuccess()) {
            callback.onRespond(ResponseMapper.copyResponse(response));
        }
    }

    public static MLSubscriber subscribeSubDevice(String dev, DiscoverAO filters, MLCallback<SubDeviceVO> callback) {
        // 发现设备
        MLRequest request = new RequestBuilder().setTarget(dev).setPath(MessageTypes.DISCOVER_PATH).setCommand(MessageTypes.WHO_HAVE).setParam(filters).build();
        // Tags 2 and 3 keep these routers apart from the who-is pair.
        CoapObserveRelation subscription = CoapManager.getInstance().observe(request, new ResponseRouter(callback, 2));
        // 仅转发失败响应
        CoapManager.getInstance().post(request, new ResponseRouter(callback, 3));

        return new EventSubscription(subscription);
    }

}
