package com.oblatix.app.entity.dto.request;

public class SendVeriParam {
    /**
     * messageCode
     * string
     * true:消息编码，1登录，2忘记密码，3创建租户
     * mobile
     * string
     * true:手机号
     */
    public String messageCode;
    /**
     * messageCode is a String, so the codes 1, 2 and 3 travel as text.
     */
    public String mobile;
}
