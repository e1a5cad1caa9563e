package com.oblatix.app.entity.dto.request;

public class LoginParam {
    /**
     * mobile
     * string
     * true:loginType=1验证码登录时必传
     * loginType
     * number
     * true:登录类型1验证码登录2密码登录
     * appLoginMark
     * string
     * false:返回mark，重新登录使用
     */
    public String token;
    /**
     * token and password are not in the field list above; loginType is boxed and may be null.
     */
    public String password;
    public String mobile;
    public String code;
    public Integer loginType;
    public String appLoginMark;
}
