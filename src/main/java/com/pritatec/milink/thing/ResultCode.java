/*
 * Result codes carried by responses: 0 and 1 for success and failure, the 1000s for device-side
 * errors, the 2000s for local sending errors, 3001 for data parsing, and three values taken from
 * CoAP response codes for forbidden, not found and gateway timeout. The CoAP-based values are the
 * encoded code numbers, so 4.03 gives 131, 4.04 gives 132 and 5.04 gives 164, none of which clash
 * with the others.
 */
package com.pritatec.milink.thing;

import org.eclipse.californium.core.coap.CoAP;

public final class ResultCode {

    /**
     * ok
     */
    public static final int SUCCESS = 0;

    /**
     * fail
     */
    public static final int FAILURE = 1;

    /**
     * 设备端未知异常
     */
    public static final int ERR_DEVICE_GENERIC = 1000;

    /**
     * 设备离线
     */
    public static final int ERR_DEVICE_OFFLINE = 1001;

    /**
     * 设备拒绝
     */
    public static final int ERR_DEVICE_REJECT = 1002;

    public static final int ERR_DEVICE_BUSY = 1003;

    /**
     * 发送端未知异常
     */
    public static final int ERR_LOCAL_GENERIC = 2000;

    /**
     * 本地发送异常
     */
    public static final int ERR_LOCAL_SEND = 2001;

    /**
     * 本地超时
     */
    public static final int ERR_LOCAL_TIMEOUT = 2002;

    /**
     * 本地数据解析异常
     */
    public static final int ERR_DATA_PARSE = 3001;

    /**
     * 被拒绝
     */
    public static final int HTTP_FORBIDDEN = CoAP.ResponseCode.FORBIDDEN.value;

    /**
     * 找不到
     */
    public static final int HTTP_NOT_FOUND = CoAP.ResponseCode.NOT_FOUND.value;

    /**
     * 超时
     */
    public static final int HTTP_GATEWAY_TIMEOUT = CoAP.ResponseCode.GATEWAY_TIMEOUT.value;

}
