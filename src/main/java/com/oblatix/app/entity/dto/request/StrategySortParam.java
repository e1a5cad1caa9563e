/*
 * Request that reorders strategies within one space, given as StrategyParam entries carrying their
 * sort values.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

/**
 * 智联 排序参数
 */
public class StrategySortParam {
    /**
     * strategySortList : [{"sort":1,"strategyId":1,"spaceId":1}]
     * spaceId : 1
     */
    public long spaceId;
    public List<StrategyParam> strategySortList;
}
