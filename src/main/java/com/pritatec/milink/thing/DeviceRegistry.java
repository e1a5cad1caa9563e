/*
 * Static map from serial number to DeviceInfo. register keeps only devices whose sn is their own
 * rather than derived from the MAC, and a later device with the same sn replaces the earlier one.
 */
package com.pritatec.milink.thing;

import java.util.HashMap;
import java.util.Map;

public final class DeviceRegistry {

    /**
     * 以sn为唯一标识
     */
    public static final Map<String, DeviceInfo> devices = new HashMap<>();

    public static DeviceInfo getDevice(String sn) {
        return devices.get(sn);
    }

    public static void clear() {
        devices.clear();
    }

    public static void register(DeviceInfo deviceInfo) {
        if (deviceInfo.isSnFromMac()) {
            return;
        }
        devices.put(deviceInfo.getSn(), deviceInfo);
    }

}
