/*
 * Named field readers for stream map calls: each constant casts its argument to one entity type
 * and returns one field, so passing another type throws ClassCastException. The enum implements
 * the raw Function type, so callers cast the collected results, as DefencePresenter does when it
 * gathers DEVICE_ID values into a List<String>. Several constants read the same field and behave
 * identically.
 */
package app.defence;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Message;

import java.util.function.Function;



public enum DeviceFieldExtractor implements Function {

    /**
     * Returns Device.id, the value DefencePresenter sends in its batch update; DEVICE_DEVICE_ID
     * reads the separate deviceId field instead.
     */
    DEVICE_ID() {
        @Override
        public Object apply(Object obj) {
            Device device = (Device) obj;
            return device.id;
        }
    },

    MESSAGE_ID() {
        @Override
        public Object apply(Object obj) {
            Message message = (Message) obj;
            return message.id;
        }
    },

    DEVICE_DEVICE_ID() {
        @Override
        public Object apply(Object obj) {
            return ((Device) obj).deviceId;
        }
    },

    /**
     * ATTR_VALUE, ATTR_VALUE_ALT and DEVICE_ATTR_VALUE_B all return DeviceAttr.value.
     */
    ATTR_VALUE() {
        @Override
        public Object apply(Object obj) {
            DeviceAttr attr = (DeviceAttr) obj;
            return attr.value;
        }
    },

    ATTR_VALUE_ALT() {
        @Override
        public Object apply(Object obj) {
            DeviceAttr attr = (DeviceAttr) obj;
            return attr.value;
        }
    },

    /**
     * ACTION_ATTR_VALUE and its _ALT, _B and _C variants all return ActionAttrs.attrValue.
     */
    ACTION_ATTR_VALUE() {
        @Override
        public Object apply(Object obj) {
            ActionAttrs attrs = (ActionAttrs) obj;
            return attrs.attrValue;
        }
    },

    ACTION_ATTR_VALUE_ALT() {
        @Override
        public Object apply(Object obj) {
            ActionAttrs attrs = (ActionAttrs) obj;
            return attrs.attrValue;
        }
    },

    DEVICE_ATTR_VALUE_B() {
        @Override
        public Object apply(Object obj) {
            DeviceAttr attr = (DeviceAttr) obj;
            return attr.value;
        }
    },

    ACTION_ATTR_VALUE_B() {
        @Override
        public Object apply(Object obj) {
            ActionAttrs attrs = (ActionAttrs) obj;
            return attrs.attrValue;
        }
    },

    ACTION_ATTR_VALUE_C() {
        @Override
        public Object apply(Object obj) {
            ActionAttrs attrs = (ActionAttrs) obj;
            return attrs.attrValue;
        }
    },

    /**
     * Reads attributeName, not attributeCode, which is the field DeviceFilter matches on.
     */
    ATTR_NAME() {
        @Override
        public Object apply(Object obj) {
            DeviceAttr attr = (DeviceAttr) obj;
            return attr.attributeName;
        }
    };

}
