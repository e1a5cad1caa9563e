/*
 * Serializable holder that ties a strategy ID and a device to its ActionAttrs list, its space and
 * its brand. StrategyDetail keeps a list of these.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class CyneNex implements Serializable{
    public Long strategyId;
    public long entityId;// 设备id

    public List<ActionAttrs> attrs;//属性列表

    public String spaceId;
    public String spaceName;
    public long brandId;//品牌id
}
