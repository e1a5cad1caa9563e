/*
 * Unchecked exception built from a reply envelope the same way as ApiException: the return code
 * and message are copied and the payload is turned into JSON by Gson. Being a separate type lets
 * callers catch it apart from other failures.
 */
package com.common.basic.protocol.exception;

import com.common.basic.protocol.bean.BaseResult;

import com.google.gson.Gson;

public class TokenInvalidExcetion extends RuntimeException {

    private int code;
    private String msg;
    private String dataJson;

    public TokenInvalidExcetion(BaseResult result) {
        Object data = result.data;
        this.dataJson = new Gson().toJson(data);
        this.code = result.retcode;
        this.msg = result.msg;
    }

    public int code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
