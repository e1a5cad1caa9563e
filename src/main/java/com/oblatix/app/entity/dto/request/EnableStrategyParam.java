/*
 * Request that turns one strategy on or off by id, with isEnable held as a number.
 */
package com.oblatix.app.entity.dto.request;

public class EnableStrategyParam {
    /**
     * strategyId : 1
     * isEnable : 1
     */
    public long strategyId;
    public long isEnable;
}
