package com.oblatix.app.entity.dto.request;

import java.util.List;

public class ReadMsgParam {
    /**
     * homeId
     * 是
     * int	家居ID
     * type
     * 否
     * int	消息类型 1普通 2设备 3预警
     * ids
     * 是
     * List<long>	消息ID
     */
    public Long homeId;
    /**
     * type is optional per the comment above, so it may stay null.
     */
    public Integer type;
    public List<Long> ids;

}
