// Stand-in for the carrier one-click sign-in SDK's result codes (the "code" of each JSON answer).
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    public static final String CODE_GET_TOKEN_SUCCESS = "600000";
    public static final String CODE_START_AUTH_PAGE_SUCCESS = "600001";
    public static final String CODE_START_AUTH_PAGE_FAIL = "600002";
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_NO_MOBILE_NETWORK = "600008";
    public static final String CODE_ENV_CHECK_SUCCESS = "600024";
    public static final String CODE_USER_CANCEL = "700000";

    private ResultCode() {
    }

    static String message(String code) {
        switch (code) {
            case CODE_GET_TOKEN_SUCCESS:
                return "获取token成功";
            case CODE_START_AUTH_PAGE_SUCCESS:
                return "唤起授权页成功";
            case CODE_START_AUTH_PAGE_FAIL:
                return "唤起授权页失败";
            case CODE_NO_SIM:
                return "未检测到sim卡";
            case CODE_NO_MOBILE_NETWORK:
                return "蜂窝网络未开启";
            case CODE_ENV_CHECK_SUCCESS:
                return "终端支持认证";
            case CODE_USER_CANCEL:
                return "用户取消登录";
            // The SDK defines many more codes than the seven here. Any other code gets this one
            // generic text.
            default:
                return "认证失败";
        }
    }
}
