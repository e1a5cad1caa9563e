package com.oblatix.app.entity.dto.request;

public class UserParam {

    /**
     * relaname
     * string
     * false:真实姓名
     * avatar
     * string
     * false:头像
     */
    public String relaname;
    /**
     * Both fields are optional per the comment above and may stay null.
     */
    public String avatar;
}
