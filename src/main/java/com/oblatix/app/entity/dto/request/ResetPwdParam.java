package com.oblatix.app.entity.dto.request;

public class ResetPwdParam {
    /**
     * newPassword
     * string
     * true:密码
     * mobile
     * string
     * true:手机号
     * code
     * string
     */

    public String newPassword;
    /**
     * All three fields are Strings and stay null until set.
     */
    public String mobile;
    public String code;
}
