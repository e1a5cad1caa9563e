/*
 * Describes one device as received in serialized form, and turns its status, type codes, defence
 * flag and attribute list into display values. getDeviceDesc is the main path: it checks the
 * online status first, then picks a branch by typeCode or panType and reads the needed value
 * through DeviceAttrFinder or DeviceStatusText. The result is a TextStyle that resolves its text
 * and color later. iconImg picks up the JSON value from iconUrl only after parseIconUrl has run.
 * isOnline, isOffline, switchable and getDeviceDesc all depend on status being exactly
 * DEVICE_STATUS_ONLINE.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import com.oblatix.app.entity.pojo.TextStyle;
import com.oblatix.shome.R;

import app.common.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceAttrFinder;
import app.device.DeviceStatusText;

public class Device implements Serializable {
    /**
     * Fixed serial id; changing it stops Device objects serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID = -2900167279097053871L;

    /**
     * Values for status; only DEVICE_STATUS_ONLINE counts as online in this class, and every other
     * value is treated as offline.
     */
    public static final int DEVICE_STATUS_DISABLE = 0;
    public static final int DEVICE_STATUS_DEFAULT = 1;
    public static final int DEVICE_STATUS_INSTALLED = 2;
    public static final int DEVICE_STATUS_ONLINE = 3;
    public static final int DEVICE_STATUS_OFFLINE = 4;

    /**
     * Values for bufangStatus, as strings; any value other than "1", null included, reads as
     * defence off.
     */
    public static final String DEFENCE_STATUS_ON = "1";
    public static final String DEFENCE_STATUS_OFF = "0";


    public List<DeviceAttr> attributesEntities;
    public String statTopic;
    public String updateTime;
    public Object channel;
    public String sourcePlatform;
    public String isHidden;
    public String isEnabled;
    public Object sort;
    /**
     * Expected to hold the text of a JSON object with a "default" key; parseIconUrl copies that
     * key's value into iconImg.
     */
    public String iconUrl;
    public long typeId;
    public boolean isChecked;
    public Object mode;
    public String createTime;
    public String spaceName;
    public Object userId;
    public long deviceId;
    public String comdTopic;
    public String activationTime;
    public String deviceCode;
    public Object parentSpaceName;
    public Object parentSpaceId;
    public Object rootSpaceId;
    public Object tag;
    public CyneNex cyneNex;
    public Object latitude;
    public Brand brand;
    public Object longitude;
    public long spaceId;
    public boolean enabled;
    public int status;
    public String typeCode;
    public String typeName;
    public String deviceName;
    public Object diff;
    public String panType;
    public long id;
    public Object panTypeTags;
    public Object panTypeId;
    public String iconImg;
    public String typeVersion;
    public boolean show;
    public String bufangStatus;


    /**
     * Builds a new TextStyle on each call. Only the first matching branch sets anything, and when
     * the needed attribute is missing the style is returned with nothing set, so its getters fall
     * back to their defaults.
     */
    public TextStyle getDeviceDesc() {

        TextStyle style = new TextStyle();

        // Offline is checked before any type, so a device with any status but online shows the
        // offline text in grey even if its attributes say on.
        if (isOffline()) {
            style.setText(R.string.offline);
            style.setTextColorRes(R.color.c_999999);
            return style;
        }

        // The three exact typeCode matches come before the panType checks, so these devices are
        // described by their own switch attribute whatever their panType is.
        if (TextUtils.equals(typeCode, "gl_electronic_temperature_three_fresh_air_system")) {
            DeviceAttr switchAttr = DeviceAttrFinder.findFreshAirSwitchAttr(this);
            if (switchAttr != null) {
                // Only the exact value "on" gives the open text in green; any other value, empty
                // included, shows closed in grey.
                style.setText(TextUtils.equals(switchAttr.value, "on") ? R.string.open : R.string.close);
                style.setTextColorRes(TextUtils.equals(switchAttr.value, "on") ? R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(typeCode, "gl_electronic_temperature_three_thermostat")) {
            // For this type, open or closed is read from the thermostat switch.
            DeviceAttr switchAttr = DeviceAttrFinder.findThermostatSwitchAttr(this);
            if (switchAttr != null) {
                style.setText(TextUtils.equals(switchAttr.value, "on") ? R.string.open : R.string.close);
                style.setTextColorRes(TextUtils.equals(switchAttr.value, "on") ? R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(typeCode, "gl_electronic_temperature_three_floor_heating")) {
            // For this type, open or closed is read from the floor heating switch.
            DeviceAttr modeAttr = DeviceAttrFinder.findFloorHeatingSwitchAttr(this);
            if (modeAttr != null) {
                style.setText(TextUtils.equals(modeAttr.value, "on") ? R.string.open : R.string.close);
                style.setTextColorRes(TextUtils.equals(modeAttr.value, "on") ? R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(panType, "ht_sensor")) {
            String temperature = DeviceStatusText.getTemperatureValue(this);
            String humidity = DeviceStatusText.getHumidityValue(this);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(temperature)) {
                sb.append(StringUtils.getFormattedString(R.string.temperature_unit, temperature));
            }
            // The separator is added only after a temperature was written, so a humidity shown
            // alone has no leading space.
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" ");
            }
            if (!TextUtils.isEmpty(humidity)) {
                sb.append(StringUtils.getFormattedString(R.string.humidity_unit, humidity));
            }
            if (!TextUtils.isEmpty(sb)) {
                style.setText(sb.toString());
                style.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(panType, "socket") || TextUtils.equals(panType, "light_one")
                || TextUtils.equals(panType, "light_two") || TextUtils.equals(panType, "light_three")) {

            DeviceAttr switchAttr = DeviceAttrFinder.findSwitchAttr(this);
            // Unlike the typeCode branches, an empty value here leaves the style unset rather than
            // showing closed.
            if (switchAttr != null && !TextUtils.isEmpty(switchAttr.value)) {
                style.setText(TextUtils.equals(switchAttr.value, "on") ? R.string.open : R.string.close);
                style.setTextColorRes(TextUtils.equals(switchAttr.value, "on") ? R.color.c_29c574 : R.color.c_666666);
            }
        } else if (TextUtils.equals(panType, "curtain") || TextUtils.equals(panType, "curtain_motor")) {
            // The percent sign is added here, so a value of "40" is shown as "40%"; an empty value
            // leaves the style unset.
            String value = DeviceStatusText.getPercentageValue(this);
            if (!TextUtils.isEmpty(value)) {
                style.setText(value + "%");
                style.setTextColorRes(R.color.c_666666);
            }
        } else if (TextUtils.equals(panType, "sos_switch") || TextUtils.equals(panType, "ht_sensor") || TextUtils.equals(panType, "smoke") ||
                TextUtils.equals(panType, "natgas") || TextUtils.equals(panType, "wleak") || TextUtils.equals(panType, "motion")
                || TextUtils.equals(panType, "magnet")) {
            // Sensors in this group show the defence-on text in green when bufangStatus is "1",
            // and the defence-off text in grey for any other value.
            style.setText(TextUtils.equals(bufangStatus, DEFENCE_STATUS_ON) ? R.string.defence_on_ing : R.string.defence_off_ing);
            style.setTextColorRes(TextUtils.equals(bufangStatus, DEFENCE_STATUS_ON) ? R.color.c_29c574 : R.color.c_666666);
        }

        return style;
    }

    public boolean isDefenceOn() {
        return TextUtils.equals(bufangStatus, DEFENCE_STATUS_ON);
    }

    /**
     * Maps a status code to a Chinese label; codes outside 0 to 4 keep the 默认 label.
     */
    public static String getDeviceStatus(int status) {
        String statu = "默认";
        switch (status) {
            case DEVICE_STATUS_DISABLE:
                statu = "失效";
                break;
            case DEVICE_STATUS_DEFAULT:
                statu = "预安装";
                break;
            case DEVICE_STATUS_INSTALLED:
                statu = "已安装";
                break;
            case DEVICE_STATUS_ONLINE:
                statu = "在线";
                break;
            case DEVICE_STATUS_OFFLINE:
                statu = "离线";
                break;
        }
        return statu;
    }

    public boolean isOnline() {
        return status == DEVICE_STATUS_ONLINE;
    }

    /**
     * DISABLE, DEFAULT and INSTALLED also count as offline here, not only DEVICE_STATUS_OFFLINE.
     */
    public boolean isOffline() {
        return status != DEVICE_STATUS_ONLINE;
    }

    /**
     * The icon resource is chosen from typeCode alone, not from status.
     */
    public int getDeviceImg() {
        return DeviceStatusText.iconForType(typeCode);
    }

    /**
     * Leaves iconImg unchanged when iconUrl is empty, is not valid JSON, lacks "default" or holds
     * an empty value there; JSON errors are only printed.
     */
    public void parseIconUrl() {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(iconUrl);
            String value = (String) jsonObject.get("default");
            if (!TextUtils.isEmpty(value))
                iconImg = value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A device must be online and have one of the listed panTypes. Only panType is checked, so the
     * three typeCode cases in getDeviceDesc match here only if their panType is listed.
     */
    public boolean switchable() {
        if (status != DEVICE_STATUS_ONLINE) {
            return false;
        }
        if (TextUtils.equals(panType, "socket") || TextUtils.equals(panType, "light_one") ||
                TextUtils.equals(panType, "light_two") || TextUtils.equals(panType, "light_three") ||
                TextUtils.equals(panType, "electronic_temperature_three"))
            return true;
        return false;
    }

}
