// Stand-in for Alibaba push's CloudPushService: registers this device and binds a user account to it (answered locally, see noonesdk.PushServiceFactory).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
