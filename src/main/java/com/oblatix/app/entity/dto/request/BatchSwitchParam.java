/*
 * Request holding a list of BatchControlDevice entries to run as one batch.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class BatchSwitchParam {
    /**
     * deviceSwitchReqList
     * array<BatchControlDevice>
     * true:批量执行的设备开关
     */
    public List<BatchControlDevice> deviceSwitchReqList;
}
