/*
 * Generic reply envelope: a numeric return code, a message and a typed payload.
 */
package com.common.basic.protocol.bean;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {

    public int retcode;

    public String msg;

    public T data;
}
