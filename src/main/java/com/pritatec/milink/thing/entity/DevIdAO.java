/*
 * Request parameter carrying only the inherited device id, marked as a Param.
 */
package com.pritatec.milink.thing.entity;

public class DevIdAO extends DevId implements Param {

}
