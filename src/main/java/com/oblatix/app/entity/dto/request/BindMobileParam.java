package com.oblatix.app.entity.dto.request;

/**
 * 绑定手机号接口
 */
public class BindMobileParam {

    /**
     * newMobile
     * string
     * true:手机号
     * code
     * string
     * true:验证码
     */
    public String newMobile;
    /**
     * Both fields are Strings and stay null until set.
     */
    public String code;
}
