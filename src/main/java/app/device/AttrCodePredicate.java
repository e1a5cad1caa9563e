/*
 * One Predicate class whose kind number picks among fixed attribute-code tests; the static
 * constants are the ready-made instances that DeviceAttrFinder and DeviceStatusText pass to stream
 * filters. Some kinds read a DeviceAttr's attributeCode and others an ActionAttrs's attrCode, so
 * each constant only works on streams of the matching type.
 */
package app.device;

import android.text.TextUtils;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.function.Predicate;

/**
 * Because this implements the raw Predicate type, test receives Object and casts it. Stream chains
 * using these constants also lose their element type, which is why callers cast the result.
 */
public final class AttrCodePredicate implements Predicate {

    /**
     * Selects the check in test(): kinds 0 to 9 have their own case, and 10 or any other value
     * falls to the default case.
     */
    public final int kind;

    public static final AttrCodePredicate PERCENTAGE_DEVICE_ATTR =
            new AttrCodePredicate(0);

    public static final AttrCodePredicate WK_TEMPERATURE_ATTR = new AttrCodePredicate(1);

    public static final AttrCodePredicate WK_WIND_CONTROL_ATTR = new AttrCodePredicate(2);

    public static final AttrCodePredicate TEMPERATURE_DEVICE_ATTR =
            new AttrCodePredicate(3);

    public static final AttrCodePredicate HUMITY_DEVICE_ATTR = new AttrCodePredicate(4);

    public static final AttrCodePredicate PERCENTAGE_ACTION = new AttrCodePredicate(5);

    public static final AttrCodePredicate HUMITY_ACTION = new AttrCodePredicate(6);

    /**
     * Kind 7 performs the same check as kind 0: a DeviceAttr code compared with "percentage".
     */
    public static final AttrCodePredicate PERCENTAGE_ATTR_KNOWN =
            new AttrCodePredicate(7);

    // 判断动作属性是否为开关状态
    public static final AttrCodePredicate STATE_ACTION =
            new AttrCodePredicate(8);

    // 温度
    public static final AttrCodePredicate TEMPERATURE_ACTION =
            new AttrCodePredicate(9);

    /**
     * Kind 10 has no case of its own and runs the default branch, which tests membership in
     * DeviceAttrFinder.keyAttributeCodes. For example, "humity" or "infra_red" pass and
     * "percentage" does not.
     */
    public static final AttrCodePredicate KNOWN_CODE_ATTR =
            new AttrCodePredicate(10);

    public AttrCodePredicate(int kind) {
        this.kind = kind;
    }

    /**
     * Passing an object of the wrong class for the kind throws ClassCastException.
     * TextUtils.equals is null-safe, so a null code yields false rather than an exception.
     */
    @Override
    public final boolean test(Object t) {
        boolean isKeyAttrCode = false;
        switch (kind) {
            default:
                DeviceAttr attr = (DeviceAttr) t;
                String attributeCode = attr.attributeCode;
                isKeyAttrCode = DeviceAttrFinder.keyAttributeCodes.contains(attributeCode);
                return isKeyAttrCode;
            case 0:
                attr = (DeviceAttr) t;
                isKeyAttrCode = TextUtils.equals(attr.attributeCode, "percentage");
                return isKeyAttrCode;
            case 1:
                attr = (DeviceAttr) t;
                isKeyAttrCode = TextUtils.equals(attr.attributeCode, "wk_temperature");
                return isKeyAttrCode;
            case 2:
                attr = (DeviceAttr) t;
                isKeyAttrCode = TextUtils.equals(attr.attributeCode, "wk_wind_control");
                return isKeyAttrCode;
            case 3:
                attr = (DeviceAttr) t;
                isKeyAttrCode = TextUtils.equals(attr.attributeCode, "temperature");
                return isKeyAttrCode;
            case 4:
                attr = (DeviceAttr) t;
                isKeyAttrCode = TextUtils.equals(attr.attributeCode, "humity");
                return isKeyAttrCode;
            case 5:
                ActionAttrs actionAttrs = (ActionAttrs) t;
                isKeyAttrCode = TextUtils.equals(actionAttrs.attrCode, "percentage");
                return isKeyAttrCode;
            case 6:
                actionAttrs = (ActionAttrs) t;
                isKeyAttrCode = TextUtils.equals(actionAttrs.attrCode, "humity");
                return isKeyAttrCode;
            case 7:
                attr = (DeviceAttr) t;
                String attrCode = attr.attributeCode;
                isKeyAttrCode = TextUtils.equals(attrCode, "percentage");
                return isKeyAttrCode;
            case 8:
                actionAttrs = (ActionAttrs) t;
                attrCode = actionAttrs.attrCode;
                // An action whose code is "state_ch0" passes kind 8 just as "state" does.
                isKeyAttrCode = TextUtils.equals(attrCode, "state") || TextUtils.equals(attrCode, "state_ch0");
                return isKeyAttrCode;
            case 9:
                actionAttrs = (ActionAttrs) t;
                attrCode = actionAttrs.attrCode;
                isKeyAttrCode = TextUtils.equals(attrCode, "temperature");
                return isKeyAttrCode;
        }
    }
}
