package com.pritatec.model;

/**
 * The app-facing result of an SDK call: code (0 is success), message and optional data.
 */
public class MLResp<T> {
    public Integer code;
    public String msg;
    public T data;

    public static <T> MLResp<T> create(Integer code, String msg) {
        return create(code, msg, null);
    }

    public static <T> MLResp<T> create(Integer code, String msg, T data) {
        MLResp<T> resp = new MLResp<>();
        resp.code = code;
        resp.msg = msg;
        resp.data = data;
        return resp;
    }

    public boolean isSuccess() {
        return code != null && code == 0;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
