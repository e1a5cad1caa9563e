/*
 * Serializable pair of an attribute code and its value, both kept as strings.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class ActionAttrs implements Serializable {
    public String attrCode;
    public String attrValue;
}
