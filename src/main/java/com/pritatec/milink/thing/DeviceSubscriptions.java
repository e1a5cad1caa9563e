/*
 * Subscribes to a device's event path through a CoAP observe relation and routes incoming
 * responses to typed callbacks. subscribe builds a request with the device id as target and
 * MessageTypes.EVENT_PATH as path. It registers it with the CoapManager singleton using a
 * DialogResponseHandler that holds the three callbacks, and wraps the resulting relation in an
 * EventSubscription. The single-type helpers pass null for the two callbacks they don't use.
 * dispatchResponse parses a response into the status, property or event value object and hands it
 * to the matching callback.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.DeviceEventVO;
import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.DeviceStatusVO;
import com.pritatec.milink.thing.entity.MLResponse;

import java.util.Objects;

import org.eclipse.californium.core.CoapObserveRelation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.dispatch.DialogResponseHandler;

public class DeviceSubscriptions {

    public static void dispatchResponse(
            MLCallback<DeviceStatusVO> statusCallback,
            MLCallback<DevicePropertyVO> propertyCallback,
            MLCallback<DeviceEventVO> eventCallback,
            MLResponse response
    ) {
        // The cast throws ClassCastException when data isn't a JsonElement. A null payload passes
        // the cast but is then rejected by requireNonNull, so it throws rather than being skipped.
        JsonElement data = (JsonElement) response.getData();
        Objects.requireNonNull(data);
        // Only object payloads are routed to the callback matching the message type
        if (!(data instanceof JsonObject)) {
            return;
        }
        // Overwrites the code on the caller's response object with 0 before any parsing, so the
        // change is visible to whoever holds that response.
        response.setCode(0);
        // Checks run in the order status, property, event, and the first one whose callback is
        // non-null and whose type test passes wins, so at most one callback fires per response. A
        // type whose callback is null falls through to the later checks.
        if (statusCallback != null && MessageTypes.isStatusChange(response)) {
            statusCallback.onRespond(ResponseMapper.parseResponse(response, DeviceStatusVO.class));
        } else if (propertyCallback != null && MessageTypes.isPropertyChange(response)) {
            propertyCallback.onRespond(
                    ResponseMapper.parseResponse(response, DevicePropertyVO.class)
            );
        } else if (eventCallback != null && MessageTypes.isEvent(response)) {
            eventCallback.onRespond(
                    ResponseMapper.parseResponse(response, DeviceEventVO.class)
            );
        }

    }

    public static MLSubscriber subscribeProperty(
            String deviceId, MLCallback<DevicePropertyVO> callback
    ) {
        return subscribe(deviceId, null, callback, null);

    }

    public static MLSubscriber subscribeStatus(
            String deviceId, MLCallback<DeviceStatusVO> callback
    ) {
        return subscribe(deviceId, callback, null, null);
    }

    public static MLSubscriber subscribeEvent(
            String deviceId, MLCallback<DeviceEventVO> callback
    ) {
        return subscribe(deviceId, null, null, callback);
    }

    /**
     * Any of the three callbacks may be null; dispatchResponse skips null ones.
     */
    public static MLSubscriber subscribe(
            String deviceId,
            MLCallback<DeviceStatusVO> statusCallback,
            MLCallback<DevicePropertyVO> propertyCallback,
            MLCallback<DeviceEventVO> eventCallback
    ) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.EVENT_PATH)
                .build();
        CoapObserveRelation subscription = CoapManager.getInstance().observe(
                request,
                new DialogResponseHandler(statusCallback, propertyCallback, eventCallback)
        );
        return new EventSubscription(subscription);
    }
}
