/*
 * Named predicates for stream filter and anyMatch calls over devices, device attributes, action
 * attributes, messages and space relations. Each constant casts its argument to one type and tests
 * one field, so the wrong type throws ClassCastException; only the plain null checks accept any
 * object. String matches use TextUtils.equals, which is exact, case-sensitive and null-safe: a
 * null field yields false rather than an exception. DefencePresenter relies on IS_DEVICE_PRESENT,
 * IS_DEVICE_PRESENT_ALT and IS_DEVICE_DISARMED.
 */
package app.defence;

import android.text.TextUtils;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Message;

import java.util.function.Predicate;


import app.device.DeviceStatusText;
import app.util.shape.AppHelper;

public enum DeviceFilter implements Predicate<Object> {

    /**
     * Seven constants, this one and the SPACE_PRESENT group including HOME_SPACE_PRESENT, are the
     * same non-null test; DefencePresenter uses this one to drop null devices.
     */
    IS_DEVICE_PRESENT() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    IS_DEVICE_PRESENT_ALT() {
        @Override
        public boolean test(Object obj) {
            // True only when bufangStatus is exactly "1"; DefencePresenter's first view flag is
            // true when any device passes.
            String bufangStatus = ((Device) obj).bufangStatus;
            return TextUtils.equals(bufangStatus, "1");
        }
    },

    IS_DEVICE_DISARMED() {
        @Override
        public boolean test(Object obj) {
            // True only for "0". A status of null, "" or "2" passes neither this nor
            // IS_DEVICE_PRESENT_ALT, so both view flags can be false, or both true when the list
            // mixes "1" and "0".
            String status = ((Device) obj).bufangStatus;
            return TextUtils.equals(status, "0");
        }
    },

    HAS_ATTR_VALUE() {
        @Override public boolean test(Object obj) {
            // Rejects both null and ""; any other string, even whitespace, passes.
            return !TextUtils.isEmpty(((DeviceAttr) obj).value);
        }
    },

    SPACE_PRESENT() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    HOME_SPACE_PRESENT() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    SPACE_ID_MATCHES() {
        @Override
        public boolean test(Object obj) {
            // AppHelper.currentSpaceId is read on every test, so results follow the space selected
            // at call time.
            return ((CalteRel) obj).spaceId == AppHelper.currentSpaceId;
        }
    },

    SPACE_PRESENT_ALT() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    SPACE_PRESENT_ALT_2() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    MESSAGE_CHECKED() {
        @Override
        public boolean test(Object obj) {
            return ((Message) obj).checkStatus;
        }
    },

    SPACE_PRESENT_ALT_3() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    SPACE_PRESENT_ALT_4() {
        @Override
        public boolean test(Object obj) {
            return obj != null;
        }
    },

    /**
     * Membership is decided by DeviceStatusText.SECURITY_PAN_TYPES. A null panType matches only if that
     * list contains null.
     */
    PAN_TYPE_SENSOR() {
        @Override
        public boolean test(Object obj) {
            String panType = ((Device) obj).panType;
            return DeviceStatusText.SECURITY_PAN_TYPES.contains(panType);
        }
    },

    DEVICE_CHECKED() {
        @Override
        public boolean test(Object obj) {
            return ((Device) obj).isChecked;
        }
    },

    PAN_TYPE_CONTROLLABLE() {
        @Override
        public boolean test(Object obj) {
            String panType = ((Device) obj).panType;
            // Like PAN_TYPE_SENSOR but checks CONTROLLABLE_TYPES, so a panType may pass one, both
            // or neither.
            return DeviceStatusText.CONTROLLABLE_TYPES.contains(panType);
        }
    },

    DEVICE_ONLINE() {
        @Override
        public boolean test(Object obj) {
            // DEVICE_ONLINE and DEVICE_ONLINE_ALT both defer to Device.isOnline().
            return ((Device) obj).isOnline();
        }
    },

    DEVICE_ONLINE_ALT() {
        @Override
        public boolean test(Object obj) {
            return ((Device) obj).isOnline();
        }
    },

    ATTR_XF_SWITCH() {
        @Override
        public boolean test(Object obj) {
            // ATTR_ constants read DeviceAttr.attributeCode while ACTION_ constants read
            // ActionAttrs.attrCode, so the same code string needs the constant matching the
            // element type.
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "xf_switch_control");
        }
    },

    ACTION_WK_SWITCH() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((ActionAttrs) obj).attrCode, "wk_switch_control");
        }
    },

    ATTR_WK_SWITCH() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "wk_switch_control");
        }
    },

    ACTION_DN_SWITCH() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((ActionAttrs) obj).attrCode, "dn_switch_control");
        }
    },

    ACTION_XF_SWITCH() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((ActionAttrs) obj).attrCode, "xf_switch_control");
        }
    },

    ATTR_DN_SWITCH() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "dn_switch_control");
        }
    },

    ATTR_IS_STATE() {
        @Override
        public boolean test(Object obj) {
            // Matches only the two state codes, so "wk_switch_control" fails here but passes
            // ATTR_IS_STATE_OR_SWITCH.
            String code = ((DeviceAttr) obj).attributeCode;
            return TextUtils.equals(code, "state")
                || TextUtils.equals(code, "state_ch0");
        }
    },

    ATTR_IS_STATE_OR_SWITCH() {
        @Override
        public boolean test(Object obj) {
            String code = ((DeviceAttr) obj).attributeCode;
            // Accepts the two state codes plus the three switch-control codes; "wk_model_control"
            // and "model" are not among them.
            return TextUtils.equals(code, "state")
                || TextUtils.equals(code, "state_ch0")
                || TextUtils.equals(code, "wk_switch_control")
                || TextUtils.equals(code, "dn_switch_control")
                || TextUtils.equals(code, "xf_switch_control");
        }
    },

    ATTR_WK_MODEL() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "wk_model_control");
        }
    },

    ATTR_MODEL() {
        @Override
        public boolean test(Object obj) {
            // Exact match on "model" only; "wk_model_control" needs ATTR_WK_MODEL.
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "model");
        }
    },

    ATTR_IS_STATE_OR_SWITCH_ALT() {
        @Override
        public boolean test(Object obj) {
            String code = ((DeviceAttr) obj).attributeCode;
            // Same five codes as ATTR_IS_STATE_OR_SWITCH in another order; joined by || the result
            // is identical for every input.
            return TextUtils.equals(code, "state")
                || TextUtils.equals(code, "state_ch0")
                || TextUtils.equals(code, "xf_switch_control")
                || TextUtils.equals(code, "dn_switch_control")
                || TextUtils.equals(code, "wk_switch_control");
        }
    },

    ATTR_DN_TEMPERATURE() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "dn_temperature");
        }
    },

    ATTR_XF_WIND() {
        @Override
        public boolean test(Object obj) {
            return TextUtils.equals(((DeviceAttr) obj).attributeCode, "xf_wind_control");
        }
    }
}
