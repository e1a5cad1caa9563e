/*
 * Reset request carrying only the inherited device id; as a DevIdAO subtype it can be passed to
 * reset.
 */
package com.pritatec.milink.thing.entity;

public class ResetAO extends DevIdAO {
}
