/*
 * Serializable brand record; apart from the numeric id and the name and code strings, every field
 * is typed Object and holds whatever the deserializer produced.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Brand implements Serializable {
    /**
     * Brand names kept as constants for callers to compare against brandName.
     */
    public static final String BRAND_IXDAVO = "Ixdavo";
    public static final String BRAND_MILI = "mili";

    public Object brandCodes;
    public long id;
    public Object createTime;
    public Object updateTime;
    public Object remark;
    public String brandName;
    public String brandCode;
    public Object status;
    public Object protocolType;
    public Object createUser;
    public Object updateUser;
}
