package com.oblatix.app.entity.dto.request;

import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public class DeviceParam {
    /**
     * attributesEntities
     * Array[AttributesEntity]
     * true:属性实体集合
     * entityId
     * number
     * true:编号
     * typeCode
     * string
     * true:类型编码
     * sourcePlatForm
     * string
     * false:来源平台
     */

    public List<DeviceAttr> attributesEntities;
    /**
     * entityCode is not listed in the comment above; entityId is primitive and reads 0 when unset.
     */
    public long entityId;
    public String entityCode;
    public String typeCode;
    public String sourcePlatForm;
}
