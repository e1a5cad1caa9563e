package com.oblatix.app.entity.dto.request;

public class MessageListParam {
    /**
     * homeId
     * 是
     * int
     * 家居ID
     * type
     * 是
     * int
     * 消息类型
     * 1普通 2设备 3预警
     * lastTime
     * 否
     * long	上一条消息偏移e
     * pageNo
     * 是
     * int
     * 页码
     * pageSize
     * 是
     * int
     * 分页条数
     */
    public Long homeId;
    public Integer type;
    /**
     * lastTime is declared as a String; the paging fields are boxed Integers and may be null.
     */
    public String lastTime;
    public Integer pageNo;
    public Integer pageSize;
}
