/*
 * Starts the cloud push channel and registers this device, using the application context held in
 * AppContext. The success and failure callbacks only write log lines.
 */
package push;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import app.common.AppContext;
import logging.AppInfo;

/**
 * 阿里云推送：同意隐私政策后初始化并注册设备，登录后绑定账号（BindAccountCallback），退出登录解绑。
 */
public class PushInitializer {
    public CloudPushService cloudPushService;

    public static class PushInitializerHolder {
        /**
         * The JVM builds INSTANCE once, on first access to the holder class, so no explicit
         * locking is needed.
         */
        public static final PushInitializer INSTANCE = new PushInitializer();
    }

    // 初始化推送通道并注册本设备
    public void init() {
        Context context = AppContext.context;
        PushServiceFactory.init(context);
        // The service is stored before register is called, so the success callback below can read
        // the device id from it.
        cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only once registration has succeeded, so the logged value
                // comes from a completed registration.
                AppInfo.log("%s -> init cloudChannel success, deviceId : %s", "Push", cloudPushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                AppInfo.log("%s -> init cloudChannel failed, errorCode : %s, errorMessage : %s", "Push", errorCode, errorMessage);
            }
        });
    }
}
