/*
 * Gateway query parameters: a type code, a gateway id and a creation time held as a long.
 */
package com.oblatix.app.entity.dto.request;

public class GatewayQueryParam {
    /**
     * "typeCode": "cznw.modellib.gatewayproxy",
     * "gatewayId": 0,
     * "createTime": 1591319991000
     */

    public String typeCode;
    public long gatewayId;
    /**
     * 创建时间
     */
    public long createTime;
}
