/*
 * Wraps a Californium CoapObserveRelation as an MLSubscriber so callers can end an observation. It
 * logs creation and cancellation, naming the relation by its hex hash code.
 */
package com.pritatec.milink.thing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.eclipse.californium.core.CoapObserveRelation;

public class EventSubscription implements MLSubscriber {
    public final Logger log = LoggerFactory.getLogger("mili_link");
    public final CoapObserveRelation subscription;

    @Override
    public void cancel() {
        CoapObserveRelation observation = subscription;
        // Calls after the relation reports itself canceled do nothing, so cancel can be called
        // repeatedly.
        if (observation != null && !observation.isCanceled()) {
            // 取消观察并释放资源
            subscription.reactiveCancel();
            log.debug("--> subscriber@{}: cancel!", Integer.toHexString(subscription.hashCode()));
        }
    }

    /**
     * Logging dereferences subscription, so a null relation throws NullPointerException here.
     */
    public EventSubscription(CoapObserveRelation subscription) {
        this.subscription = subscription;
        log.debug("--> subscriber@{}: create", Integer.toHexString(subscription.hashCode()));
    }
}
