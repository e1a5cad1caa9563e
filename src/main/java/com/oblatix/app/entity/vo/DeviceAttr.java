/*
 * Holds one attribute of a device, with its value, range and unit kept as strings. Two readings
 * come from the value: an on test and a PM2.5 grade given as a pair of resource ids.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import com.oblatix.shome.R;

import java.io.Serializable;

public class DeviceAttr implements Serializable {
    private static final long serialVersionUID = 3631330294282278524L;

    public long attributeId;
    public long version;
    /**
     * 更新时间
     */
    public String updateTime;
    public long isControl;
    /**
     * 物类id
     */
    public long typeId;
    /**
     * The range bounds are strings, like value, and nothing in this class checks value against
     * them.
     */
    public String max;
    public String specs;
    public String valueType;
    public String min;
    public Object specsEntities;
    /**
     * Raw value as text; stateOn and getPM25Level both read it, so a change in its format affects
     * both.
     */
    public String value;
    public String attributeCode;
    /**
     * 单位
     */
    public String unit;
    public String attributeName;
    /**
     * 实体id
     */
    public long entityId;
    public int status;

    /**
     * Returns null when value is empty, not a whole number or negative; otherwise returns {string
     * id, color id}. Bounds are inclusive, so 35 is excellent and 36 good. Example: "80" is above
     * 35 and 75 and stops at 115, giving the mild text and color c_ff9a3e, while "12.5" fails to
     * parse and yields null.
     */
    public int[] getPM25Level() {
        Integer index = null;
        String value = this.value;
        if (!TextUtils.isEmpty(value)) {
            try {
                index = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
        if (index == null || index < 0)
            return null;

        int[] result = new int[2];
        if (index <= 35) {
            result[0] = R.string.excellent;
            result[1] = R.color.c_7ed321;
        } else if (index <= 75) {
            result[0] = R.string.good;
            result[1] = R.color.c_f7b61a;
        } else if (index <= 115) {
            result[0] = R.string.mild;
            result[1] = R.color.c_ff9a3e;
        } else if (index <= 150) {
            result[0] = R.string.medium;
            result[1] = R.color.c_ff514c;
        } else {
            result[0] = R.string.severe;
            result[1] = R.color.c_c90500;
        }

        return result;
    }

    /**
     * True only for the exact lowercase value "on"; null, "ON" and "1" are all false.
     */
    public boolean stateOn() {
        return TextUtils.equals(value, "on");
    }
}
