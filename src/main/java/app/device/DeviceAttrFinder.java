/*
 * Lookup helpers that pick one attribute out of a Device's attributesEntities. Each streams the
 * list through one filter and returns the first match in list order, or null when nothing matches.
 * The filters come from DeviceFilter, AttrCodePredicate or DeviceMatchPredicate, and
 * keyAttributeCodes here feeds AttrCodePredicate's default test. syncAttrValues works the other
 * way, copying action values onto device attributes in place.
 */
package app.device;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;


import java.util.Arrays;
import java.util.List;

import app.defence.DeviceFilter;
import app.deviceadd.DeviceMatchPredicate;

public class DeviceAttrFinder {

    /**
     * The code is matched through DeviceMatchPredicate; when several attributes match, only the
     * earliest in attributesEntities is returned.
     */
    public static DeviceAttr findAttrByCode(Device device, String attrCode) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return (DeviceAttr) attrs.stream().filter(new DeviceMatchPredicate(attrCode))
                .findFirst().orElse(null);
    }

    public static DeviceAttr findFloorHeatingSwitchAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_DN_SWITCH)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findFloorHeatingTemperatureAttr(Device device){
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_DN_TEMPERATURE)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findPercentageAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        // The cast is needed because AttrCodePredicate is a raw Predicate, which leaves the
        // chain's result untyped.
        return (DeviceAttr) attrs.stream().filter(AttrCodePredicate.PERCENTAGE_DEVICE_ATTR)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findSwitchAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_IS_STATE)
                .findFirst().orElse(null);
    }

    /**
     * Requires a non-null device, since device.attributesEntities is read before any other check.
     */
    public static DeviceAttr findSensorAttr(Device device) {
        if (g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_IS_STATE_OR_SWITCH)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findThermostatSwitchAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_WK_SWITCH)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findThermostatModeAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_WK_MODEL)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findWkTemperatureAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return (DeviceAttr) attrs.stream().filter(AttrCodePredicate.WK_TEMPERATURE_ATTR)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findFreshAirSwitchAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_XF_SWITCH)
                .findFirst().orElse(null);
    }

    public static DeviceAttr findFreshAirWindAttr(Device device) {
        if (device == null || g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return attrs.stream().filter(DeviceFilter.ATTR_XF_WIND)
                .findFirst().orElse(null);
    }

    /**
     * Fixed-size list from Arrays.asList; AttrCodePredicate.KNOWN_CODE_ATTR tests exact membership
     * here. Adding a code therefore changes which attributes that predicate accepts, and a code
     * like "state_ch1" is not matched.
     */
    public static final List<String> keyAttributeCodes = Arrays.asList("alarm",
            "click", "infra_red", "state", "state_ch0", "humity",
            "temperature");

    // 将动作属性中同名属性的值写入设备属性
    public static void syncAttrValues(List<DeviceAttr> deviceAttrs, List<ActionAttrs> actionAttrs) {
        // If g_2.v rejects either list, deviceAttrs is left untouched.
        if (g_2.v(deviceAttrs) || g_2.v(actionAttrs)) {
            return;
        }

        // Every device attribute is compared with every action, so when two actions share a code
        // the later one in actionAttrs wins. Example: attributes [state, percentage] with actions
        // [state=on, state=off] end with state at "off" and percentage unchanged. The DeviceAttr
        // objects are changed in place, so every holder of them sees the new values.
        for (DeviceAttr attr : deviceAttrs) {
            for (ActionAttrs action : actionAttrs) {
                if (TextUtils.equals(action.attrCode, attr.attributeCode)) {
                    attr.value = action.attrValue;
                }
            }
        }
    }
}
