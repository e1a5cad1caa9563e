/*
 * Generic reply envelope binding the JSON keys errorcode, errormsg and data to code, msg and a
 * typed payload. isSuccess reads the code. The two create overloads build an instance with or
 * without data, and CmdResponse adds a command name on top.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class MLResponse<T> {
    @SerializeField
    @SerializedName("errorcode")
    public Integer code;

    @SerializeField
    @SerializedName("errormsg")
    public String msg;

    @SerializeField
    @SerializedName("data")
    public T data;

    public MLResponse(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Success means exactly code 0; a null code counts as failure. The null check comes first, so
     * unboxing code for the comparison cannot throw.
     */
    public boolean isSuccess() {
        return code != null && code == 0;
    }

    public static <T> MLResponse<T> create(Integer code, String msg) {
        return new MLResponse<T>(code, msg, null);
    }

    public static <T> MLResponse<T> create(Integer code, String msg, T data) {
        return new MLResponse<T>(code, msg, data);
    }
}
