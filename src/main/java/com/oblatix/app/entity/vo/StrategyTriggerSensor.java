/*
 * Sensor condition for a strategy: which entity attribute is compared, with which operator code,
 * and against which value. It also has a helper that turns operator codes into Chinese comparison
 * text.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class StrategyTriggerSensor implements Serializable{

    public Long strategyId;
    public Long entityId;//设备id
    public Object entityType;

    public Long id;
    public String attrCode;//属性code
    public String attrId;
    public String attrName;
    public String changeTo;
    public Double numberValue;
    public Integer attrType;
    public String operator;


    public static final String OPERATOR_EQUAL = "eq";
    public static final String OPERATOR_MT = "mt";
    public static final String OPERATOR_LT = "lt";
    public static final String OPERATOR_ME = "me";
    public static final String OPERATOR_LE = "le";

    public static String getOperatorDesc(String operator){
        // The empty check also catches null, which a String switch would otherwise reject with a
        // NullPointerException.
        if(TextUtils.isEmpty(operator)){
            return "";
        }
        switch (operator){
            case OPERATOR_EQUAL:
                return "等于";
            case OPERATOR_MT:
                return "大于";
            case OPERATOR_LT:
                return "小于";
            case OPERATOR_ME:
                return "大于等于";
            case OPERATOR_LE:
                return "小于等于";
        }
        // Unknown codes, including other letter cases such as "EQ", fall through to an empty
        // string, the same result as null or empty input.
        return "";
    }
}
