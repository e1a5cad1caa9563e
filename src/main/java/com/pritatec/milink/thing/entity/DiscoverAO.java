/*
 * Discovery parameter holding only the inherited device id, passed to the net and sub-device
 * subscriptions.
 */
package com.pritatec.milink.thing.entity;

public class DiscoverAO extends DevIdAO {
}
