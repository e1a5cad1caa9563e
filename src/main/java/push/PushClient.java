/*
 * A single shared instance, reached through Holder.INSTANCE, passes its context and the push
 * switch to AppHelper.initPushService. Assign context before calling init.
 */
package push;

import android.content.Context;

import app.util.shape.AppHelper;

/**
 * 厂商推送通道：首页启动时初始化（推送服务客户端与默认通知渠道）。
 */
public class PushClient {
    public Context context;

    public static class Holder {
        public static final PushClient INSTANCE = new PushClient();
    }

    /**
     * @param pushStatus 是否开启推送状态
     */
    public void init(boolean pushStatus) {
        AppHelper.initPushService(context, pushStatus);
    }
}
