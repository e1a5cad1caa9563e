package com.pritatec.milink.thing;

import coap.Observation;

import logging.Logger2;
import logging.LoggerFactory;

import observe.ObserveHandle;

/**
 * Wraps an ObserveHandle. The constructor logs the handle's hash, so it must not be null.
 */
public class EventSubscription implements MLSubscriber {
    public final Logger2 log = LoggerFactory.getLogger("mili_link");
    public final ObserveHandle subscription;

    @Override
    public void cancel() {
        Observation observation = subscription;
        // Once canceled is set, repeated cancel calls do nothing.
        if (observation != null && !observation.canceled) {
            // 取消观察并释放资源
            subscription.endpoint.cancelObservation(subscription.request.token);
            subscription.setCanceled(true);
            subscription.cancelRequested = true;
            // compareAndSet makes release() run at most once, even when two threads cancel at the
            // same time.
            if (subscription.released.compareAndSet(false, true)) {
                subscription.release();
            }
            log.debug("--> subscriber@{}: cancel!", Integer.toHexString(subscription.hashCode()));
        }
    }

    public EventSubscription(ObserveHandle subscription) {
        this.subscription = subscription;
        log.debug("--> subscriber@{}: create", Integer.toHexString(subscription.hashCode()));
    }
}
