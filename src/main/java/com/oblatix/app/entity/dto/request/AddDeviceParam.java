/*
 * Request body for adding a device, held as public fields. It carries the brand, the target space,
 * entity and type identifiers, a sort value, a username and password, a client id and a root space
 * id.
 */
package com.oblatix.app.entity.dto.request;

public class AddDeviceParam {
    /**
     * 品牌code
     */
    public String brandCode;
    /**
     * 品牌名称
     */
    public String brandName;
    /**
     * 品牌id
     */
    public Long brandId;
    /**
     * 空间ID
     */
    public Long spaceId;
    /**
     * 实体标识编号
     */
    public String entityCode;
    /**
     * 实体名称
     */
    public String entityName;
    /**
     * 类型标识编号
     */
    public String  typeCode;
    public Long deviceSort;
    public String username;
    public String password;
    public String clientId;
    public Long rootSpaceId;
}
