/*
 * Request that takes several strategies online or offline at once. operateType holds OPERATE_UP
 * "P" for online or OPERATE_DOWN "O" for offline.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class PublishStrategyParam {
    /**
     * strategyIds
     * array
     */
    public static final String OPERATE_UP="P";
    public static final String OPERATE_DOWN="O";
    /**
     * operateType
     * string
     * 上下线P上线O下线
     */
    public List<Integer> strategyIds;
    public String operateType;
}
