/*
 * Logs the outcome of unbinding the push account from this device. It holds the initializer that
 * created it, and it takes no account, since unbinding needs none.
 */
package push;

import com.alibaba.sdk.android.push.CommonCallback;

import logging.AppInfo;

/**
 * 解绑推送账号的结果，只记录日志。
 */
public class UnbindAccountCallback implements CommonCallback {
    public final PushInitializer pushInitializer;

    public UnbindAccountCallback(PushInitializer pushInitializer) {
        this.pushInitializer = pushInitializer;
    }

    @Override
    public void onSuccess(String response) {
        AppInfo.log("%s -> unbindAccount success", "Push");
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        AppInfo.log("%s -> unbindAccount failed, errorCode : %s, errorMessage : %s", "Push", errorCode, errorMessage);
    }
}
