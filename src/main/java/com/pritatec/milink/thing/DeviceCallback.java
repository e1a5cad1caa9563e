/*
 * Receives each DeviceInfo that NetDiscovery.dispatchPacket has parsed and registered.
 */
package com.pritatec.milink.thing;

public interface DeviceCallback {
    void onDeviceFound(DeviceInfo device);
}
