/*
 * Logs the outcome of binding one push account, and keeps the bound account so each log line names
 * it.
 */
package push;

import com.alibaba.sdk.android.push.CommonCallback;

import logging.AppInfo;

/**
 * 绑定推送账号（手机号）的结果，只记录日志。
 */
public class BindAccountCallback implements CommonCallback {
    public final PushInitializer pushInitializer;
    public final String account;

    public BindAccountCallback(PushInitializer pushInitializer, String account) {
        this.pushInitializer = pushInitializer;
        this.account = account;
    }

    @Override
    public void onSuccess(String response) {
        AppInfo.log("%s -> bindAccount %s success", "Push", account);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        // The SDK's error code and message are logged exactly as received, with no retry.
        AppInfo.log("%s -> bindAccount %s failed, errorCode : %s, errorMessage : %s", "Push", account, errorCode, errorMessage);
    }
}
