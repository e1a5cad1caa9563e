/*
 * One strategy's sort entry: its id, space, sort position and commonly-used flag.
 */
package com.oblatix.app.entity.dto.request;

public class StrategyParam {
    public Long strategyId;
    public Long spaceId;
    public Long sort;
    /**
     * 是否常用，Y是 N否
     */
    public String isCommonly;
}
