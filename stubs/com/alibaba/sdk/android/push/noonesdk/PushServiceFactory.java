// Stand-in for Alibaba push's PushServiceFactory (a vendor push service, not rebuilt): one local CloudPushService that registers and binds accounts in memory and answers every call with success.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final LocalPushService SERVICE = new LocalPushService();

    /** The local service needs no set-up; kept for the app's start-up call. */
    public static void init(Context context) {
        Log.d("CloudPushService", "init " + context.getPackageName());
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private String account;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            Log.d("CloudPushService", "register " + deviceId);
            callback.onSuccess(deviceId);
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            Log.d("CloudPushService", "bindAccount " + account);
            callback.onSuccess(account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            Log.d("CloudPushService", "unbindAccount " + account);
            account = null;
            callback.onSuccess(deviceId);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
