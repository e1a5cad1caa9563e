/*
 * Extends the reply envelope with a serialized "cmd" string that names the command a reply belongs
 * to. Every static factory funnels into create2, which calls the constructor. createSuccess and
 * createWithData use code 0 and an empty message, createError uses code 1, and createWithoutData
 * takes the code as given.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.MLResponse;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class CmdResponse<T> extends MLResponse<T> {
    @SerializeField
    @SerializedName("cmd")
    public String cmd;

    public static <T> CmdResponse<T> createSuccess(String cmd) {
        return create2(cmd,0, "", null);
    }

    public static <T> CmdResponse<T> createError(String cmd, String msg) {
        return create2(cmd, 1, msg, null);
    }

    public static <T> CmdResponse<T> createWithData(String cmd, T data) {
        return create2(cmd,0, "", data);
    }

    public static <T> CmdResponse<T> createWithoutData(String cmd, Integer code, String msg) {
        return create2(cmd, code, msg, null);
    }

    public static <T> CmdResponse<T> create2(String cmd, Integer code, String msg, T data) {
        return new CmdResponse<T>(cmd, code, msg, data);
    }

    /**
     * Copies code, message and data from any MLResponse. The cmd value is kept only when the
     * source is already a CmdResponse; otherwise it becomes an empty string. A null response fails
     * the instanceof test and then throws NullPointerException at getCode.
     */
    public static <T> CmdResponse<T> fromResponse(MLResponse<T> response) {
        return create2(
                response instanceof  CmdResponse? ((CmdResponse<T>) response).getCmd(): "",
                response.getCode(),
                response.getMsg(),
                response.getData()
        );
    }

    public CmdResponse(
            String cmd,
            Integer code,
            String msg,
            T data
    ) {
        super(code, msg, data);
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
