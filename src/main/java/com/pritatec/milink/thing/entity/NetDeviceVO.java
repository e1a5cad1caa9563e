/*
 * Network device passed to search results and net-device subscriptions; it adds nothing to
 * BaseDeviceVO.
 */
package com.pritatec.milink.thing.entity;

public class NetDeviceVO extends BaseDeviceVO {
}
