/*
 * Turns a Device into the short status text, text colour and icon shown for it. buildControlStyle
 * reads values from a supplied ActionAttrs list, while buildStatusStyle reads the device's own
 * attributes through DeviceAttrFinder and the getters at the end. Both return null for a null
 * device, and the offline style for a device whose isOffline is true, before any attribute is
 * read. Branches are picked by typeCode for the three gl_electronic_temperature_three sub-types
 * and by panType for the rest, and the first branch that matches wins. iconForType maps a type
 * code to a drawable, and checkDeviceOnline guards actions on a device.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.shome.R;

import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.common.StringUtils;
import app.defence.DeviceFieldExtractor;
import app.defence.DeviceFilter;

public class DeviceStatusText {

    /**
     * Membership tests with contains on these lists are exact and case-sensitive, and
     * Arrays.asList makes both lists fixed-size.
     */
    public static final List<String> SECURITY_PAN_TYPES = Arrays.asList(
            "motion", "natgas", "magnet", "smoke", "ht_sensor", "wleak");

    public static final List<String> CONTROLLABLE_TYPES = Arrays.asList(
            "light_one", "light_two",
            "light_three", "socket",
            "curtain", "curtain_motor",
            "electronic_temperature_three");

    // 设备离线时提示并返回 false
    public static boolean checkDeviceOnline(@Nullable final Device device) {
        // A null device returns false without any notice, while an offline one first passes the
        // offline notice to g_2.I.
        if (null == device) {
            return false;
        }
        if (device.isOffline()) {
            g_2.I(R.string.device_offline_notice);
            return false;
        }
        return true;
    }

    /**
     * Builds the style from the given action values rather than the device's own attributes. A
     * missing or unmatched value leaves the TextStyle without text, but it is still returned, not
     * null.
     */
    @Nullable
    public static TextStyle buildControlStyle(@Nullable final Device device,
                                              @Nullable final List<ActionAttrs> actionAttrs) {
        if (null == device) {
            return null;
        }
        TextStyle result = new TextStyle();
        // Offline takes priority: the "offline" text in c_999999 is returned before typeCode or
        // panType is looked at.
        if (device.isOffline()) {
            result.setText(R.string.offline);
            result.setTextColorRes(R.color.c_999999);
            return result;
        }
        // These three typeCode branches all return early, so such devices never reach the panType
        // branches below. Each looks only for its own switch action.
        if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_fresh_air_system")) {
            ActionAttrs attr = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                attr = stream.filter(DeviceFilter.ACTION_XF_SWITCH).findFirst().orElse(null);
            }
            if (null != attr) {
                // Only exactly "on" shows open in c_29c574; any other value, including "off" or
                // null, shows close in c_666666.
                result.setText(TextUtils.equals(attr.attrValue, "on") ? R.string.open : R.string.close);
                result.setTextColorRes(TextUtils.equals(attr.attrValue, "on") ?
                        R.color.c_29c574 : R.color.c_666666);
            }
            return result;
        }
        if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_thermostat")) {
            ActionAttrs attr = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                attr = stream.filter(DeviceFilter.ACTION_WK_SWITCH).findFirst().orElse(null);
            }
            if (null != attr) {
                result.setText(TextUtils.equals(attr.attrValue, "on") ? R.string.open : R.string.close);
                result.setTextColorRes(TextUtils.equals(attr.attrValue, "on") ?
                        R.color.c_29c574 : R.color.c_666666);
            }
            return result;
        }
        if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_floor_heating")) {
            ActionAttrs attr = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                attr = stream.filter(DeviceFilter.ACTION_DN_SWITCH).findFirst().orElse(null);
            }
            if (null != attr) {
                result.setText(TextUtils.equals(attr.attrValue, "on") ? R.string.open : R.string.close);
                result.setTextColorRes(TextUtils.equals(attr.attrValue, "on") ?
                        R.color.c_29c574 : R.color.c_666666);
            }
            return result;
        }

        // The ht_sensor text combines temperature and humidity taken from the actions, each
        // formatted with its unit string.
        if (TextUtils.equals(device.panType, "ht_sensor")) {
            String temperature = null;
            String humity = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                // The String cast is needed because AttrCodePredicate is a raw Predicate, so the
                // mapped result comes back as Object.
                temperature = (String) stream.filter(AttrCodePredicate.TEMPERATURE_ACTION)
                        .findFirst().map(DeviceFieldExtractor.ACTION_ATTR_VALUE_C).orElse(null);
            }
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                humity = (String) stream.filter(AttrCodePredicate.HUMITY_ACTION).findFirst()
                        .map(DeviceFieldExtractor.ACTION_ATTR_VALUE_ALT).orElse(null);

            }
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(temperature)) {
                String temperature1 = StringUtils.getFormattedString(R.string.temperature_unit, temperature);
                builder.append(temperature1);
            }
            // The space follows only a temperature, so humidity alone has no leading space. With
            // both values the text is "<temperature> <humidity>", and with temperature alone a
            // trailing space remains.
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(humity)) {
                String temperature1 = StringUtils.getFormattedString(R.string.humidity_unit, humity);
                builder.append(temperature1);
            }
            // Text and colour are set only if at least one value was found; otherwise the style
            // stays empty.
            if (!TextUtils.isEmpty(builder)) {
                result.setText(builder.toString());
                result.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(device.panType, "socket")
                || TextUtils.equals(device.panType, "light_one")
                || TextUtils.equals(device.panType, "light_two")
                || TextUtils.equals(device.panType, "light_three")) {
            String actionValue = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                actionValue = (String) stream.filter(AttrCodePredicate.STATE_ACTION)
                        .findFirst().map(DeviceFieldExtractor.ACTION_ATTR_VALUE_B).orElse(null);
            }
            // An empty or missing state value leaves the style without text instead of showing
            // close.
            if (!TextUtils.isEmpty(actionValue)) {
                result.setText(TextUtils.equals(actionValue, "on") ? R.string.open : R.string.close);
                result.setTextColorRes(TextUtils.equals(actionValue, "on") ?
                        R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(device.panType, "curtain")
                || TextUtils.equals(device.panType, "curtain_motor")) {
            String percentage = null;
            if (!g_2.v(actionAttrs)) {
                Stream<ActionAttrs> stream = actionAttrs.stream();
                percentage = (String) stream.filter(AttrCodePredicate.PERCENTAGE_ACTION)
                        .findFirst().map(DeviceFieldExtractor.ACTION_ATTR_VALUE).orElse(null);
            }
            if (!TextUtils.isEmpty(percentage)) {
                // The raw percentage string gets a percent sign, so "35" is shown as "35%".
                result.setText(percentage + "%");
                result.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(device.panType, "sos_switch")
                || TextUtils.equals(device.panType, "ht_sensor")
                || TextUtils.equals(device.panType, "smoke")
                || TextUtils.equals(device.panType, "natgas")
                || TextUtils.equals(device.panType, "wleak")
                || TextUtils.equals(device.panType, "motion")
                || TextUtils.equals(device.panType, "magnet")) {
            // A bufangStatus of "1" shows defence_on_ing in c_29c574; any other value, including
            // null or empty, shows defence_off_ing in c_666666.
            int bufangString = TextUtils.equals(device.bufangStatus, "1") ?
                    R.string.defence_on_ing : R.string.defence_off_ing;
            result.setText(bufangString);
            result.setTextColorRes(TextUtils.equals(device.bufangStatus, "1") ?
                    R.color.c_29c574 : R.color.c_666666);
        }
        return result;
    }

    /**
     * The device must not be null. The first attribute with code "percentage" supplies the value,
     * or null if there is none.
     */
    @Nullable
    public static String getPercentageValue(@NonNull Device device) {
        if (g_2.v(device.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = device.attributesEntities;
        return (String) attrs.stream().filter(AttrCodePredicate.PERCENTAGE_ATTR_KNOWN)
                .findFirst().map(DeviceFieldExtractor.DEVICE_ATTR_VALUE_B).orElse(null);
    }

    /**
     * Builds the style from the device's own attributes. The order of checks matters: a gateway
     * panType is checked before any typeCode, and the typeCode branches come before the panType
     * ones.
     */
    @Nullable
    public static TextStyle buildStatusStyle(@Nullable final Device device) {
        if (null == device) {
            return null;
        }
        TextStyle result = new TextStyle();
        if (device.isOffline()) {
            result.setText(R.string.offline);
            result.setTextColorRes(R.color.c_999999);
            return result;
        }

        // for pan type: gateway
        if (TextUtils.equals(device.panType, "gateway")) {
            result.setText(R.string.online);
            result.setTextColorRes(R.color.c_999999);
        } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_floor_heating")) {
            // parseDouble gets 0.0 as its fallback argument, and the resulting number is formatted
            // into temperature_unit.
            DeviceAttr attr = DeviceAttrFinder.findFloorHeatingTemperatureAttr(device);
            if (null != attr) {
                result.setText(StringUtils.getFormattedString(R.string.temperature_unit, StringUtils.parseDouble(attr.value, 0.0)));
                result.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_thermostat")) {
            StringBuilder builder = new StringBuilder();
            DeviceAttr attr = DeviceAttrFinder.findThermostatModeAttr(device);
            if (null != attr) {
                // specs is parsed as a JSON object that maps each mode value to its label, so
                // value "cool" with specs {"cool":"Cooling"} appends "Cooling". A missing key, a
                // non-String label or unparsable specs is caught and printed, and then only the
                // temperature part is built.
                try {
                    JSONObject object = new JSONObject(attr.specs);
                    String s = (String) object.get(attr.value);
                    builder.append(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
            attr = DeviceAttrFinder.findWkTemperatureAttr(device);
            if (null != attr) {
                builder.append(StringUtils.getFormattedString(R.string.temperature_unit, StringUtils.parseDouble(attr.value, 0.0)));
            }
            // Text and colour are set even when both lookups failed, which gives an empty text.
            result.setText(builder.toString());
            result.setTextColorRes(R.color.c_666666);
        } else if (TextUtils.equals(device.typeCode, "gl_electronic_temperature_three_fresh_air_system")) {
            DeviceAttr attr = DeviceAttrFinder.findFreshAirWindAttr(device);
            if (null != attr) {
                try {
                    // Same specs-to-label lookup as the thermostat mode; on any failure the style
                    // keeps no text.
                    JSONObject object = new JSONObject(attr.specs);
                    String s = (String) object.get(attr.value);
                    result.setText(s);
                    result.setTextColorRes(R.color.c_666666);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(device.panType, "ht_sensor")) {
            // Unlike buildControlStyle, this puts label strings before the raw values instead of
            // using unit formats.
            String temperature = getTemperatureValue(device);
            String humity = getHumidityValue(device);
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(temperature)) {
                String temperature1 = StringUtils.getString(R.string.temperature);
                builder.append(temperature1);
                builder.append(temperature);
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(humity)) {
                String temperature1 = StringUtils.getString(R.string.humidity);
                builder.append(temperature1);
                builder.append(humity);
            }
            if (!TextUtils.isEmpty(builder)) {
                result.setText(builder.toString());
                result.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(device.panType, "socket")
                || TextUtils.equals(device.panType, "light_one")
                || TextUtils.equals(device.panType, "light_two")
                || TextUtils.equals(device.panType, "light_three")) {
            DeviceAttr attr = DeviceAttrFinder.findSwitchAttr(device);
            // Only "on" shows open; a null or empty value leaves the style without text.
            if (null != attr && !TextUtils.isEmpty(attr.value)) {
                result.setText(TextUtils.equals(attr.value, "on") ? R.string.open : R.string.close);
                result.setTextColorRes(TextUtils.equals(attr.value, "on") ?
                        R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(device.panType, "curtain")
                || TextUtils.equals(device.panType, "curtain_motor")) {
            String percentageValue = getPercentageValue(device);
            if (!TextUtils.isEmpty(percentageValue)) {
                result.setText(percentageValue + "%");
                result.setTextColorRes(R.color.c_666666);
            }
        } else {
            // Every other panType shows the defence state, but only when bufangStatus is
            // non-empty; otherwise the style has no text.
            if (!TextUtils.isEmpty(device.bufangStatus)) {
                int value = TextUtils.equals(device.bufangStatus, "1") ? R.string.defence_on_ing
                        : R.string.defence_off_ing;
                @ColorRes int color = TextUtils.equals(device.bufangStatus, "1") ? R.color.c_29c574 : R.color.c_666666;
                result.setText(value);
                result.setTextColorRes(color);
            }
        }
        return result;
    }


    /**
     * A switch on a null String throws NullPointerException, so typeCode must be non-null. Any
     * code not listed falls to the gateway icon.
     */
    @DrawableRes
    public static int iconForType(@NonNull String typeCode) {
        @DrawableRes int result;
        switch (typeCode) {
            case "gl_electronic_temperature_three":
            case "gl_electronic_temperature_three_thermostat":
            case "gl_electronic_temperature_three_fresh_air_system":
            case "gl_electronic_temperature_three_floor_heating":
                result = R.drawable.ic_device_etc;
                break;
            case "gl_natgas":
            case "dnk_natgas":
                result = R.drawable.ic_device_natgas;
                break;
            case "gl_motion":
            case "dnk_motion":
                result = R.drawable.ic_device_motion;
                break;
            case "gl_socket":
            case "dnk_socket":
                result = R.drawable.ic_device_socket;
                break;
            case "gl_sensor":
            case "dnk_ht_sensor":
                result = R.drawable.ic_device_ths;
                break;
            case "gl_light_one":
            case "dnk_light":
                result = R.drawable.ic_device_light_one;
                break;
            case "gl_smoke":
            case "dnk_smoke":
                result = R.drawable.ic_device_smoke;
                break;
            case "gl_sos_switch":
            case "dnk_sos_switch":
                result = R.drawable.ic_device_sos;
                break;
            case "gl_light_two":
                result = R.drawable.ic_device_light_two;
                break;
            case "gl_light_three":
                result = R.drawable.ic_device_light_three;
                break;
            case "gl_curtain_motor":
            case "dnk_curtain_motor":
                result = R.drawable.ic_device_curtain;
                break;
            // "gl_curtain" gets the vertical curtain icon, while "gl_curtain_motor" and
            // "dnk_curtain_motor" share the other curtain drawable.
            case "gl_curtain":
                result = R.drawable.ic_device_curtain_vertical;
                break;
            case "gl_magnet":
            case "dnk_magnet":
                result = R.drawable.ic_device_door_magnet;
                break;
            case "gl_wleak":
            case "dnk_wleak":
                result = R.drawable.ic_device_wleak;
                break;
            default:
                result = R.drawable.ic_device_gateway;
                break;
        }
        return result;
    }

    /**
     * Returns null for a null device or when g_2.v rejects its attributes; otherwise it maps the
     * first attribute with code "humity", or returns null if there is none.
     */
    @Nullable
    public static String getHumidityValue(Device entity) {
        if (null == entity) {
            return null;
        }
        if (g_2.v(entity.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = entity.attributesEntities;
        return (String) attrs.stream().filter(AttrCodePredicate.HUMITY_DEVICE_ATTR)
                .findFirst().map(DeviceFieldExtractor.ATTR_VALUE_ALT).orElse(null);
    }

    /**
     * Same lookup as getHumidityValue, for the attribute with code "temperature".
     */
    @Nullable
    public static String getTemperatureValue(Device entity) {
        if (null == entity) {
            return null;
        }
        if (g_2.v(entity.attributesEntities)) {
            return null;
        }
        List<DeviceAttr> attrs = entity.attributesEntities;
        return (String) attrs.stream().filter(AttrCodePredicate.TEMPERATURE_DEVICE_ATTR)
                .findFirst().map(DeviceFieldExtractor.ATTR_VALUE).orElse(null);
    }
}
