package com.oblatix.app.entity.dto.request;

public class SpaceParam {
    /**
     * spaceName
     * string
     * 空间名称
     * parentSpaceId
     * number
     * 父ID
     * spaceId
     * number
     * 空间ID
     * orderShow
     * number
     */

    public String spaceName;
    public Long parentSpaceId;
    public Long spaceId;
    /**
     * orderShow is a boxed Integer and stays null unless set.
     */
    public Integer orderShow;
}
