/*
 * Unchecked exception built from a reply envelope that copies its return code and message and
 * turns its payload into JSON with Gson, so a failed reply can be thrown with its details.
 */
package com.common.basic.protocol.exception;

import com.common.basic.protocol.bean.BaseResult;

import com.google.gson.Gson;

public class ApiException extends RuntimeException {
    private int code;
    private String msg;
    private String dataJson;

    public ApiException(BaseResult result) {
        Object data = result.data;
        // A null payload becomes the JSON text null here rather than throwing.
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
