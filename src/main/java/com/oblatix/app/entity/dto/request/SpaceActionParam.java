package com.oblatix.app.entity.dto.request;

/**
 * 空间相关参数 - 删除空间等
 */
public class SpaceActionParam {

    /**
     * spaceId : 132254
     * parentSpaceId : 112123
     */
    public Long spaceId;
    /**
     * Both ids are boxed Longs, so either may be null when omitted.
     */
    public Long parentSpaceId;

    /**
     * spaceName : test123
     */

    public String spaceName;

}
