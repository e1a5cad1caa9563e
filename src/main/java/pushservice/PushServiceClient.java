/*
 * Sends commands as Intents to a separate push service app on the phone. Call init first, because
 * buildIntent reads context for the package name. Every command Intent carries the app's key and
 * secret along with its command code, content and optional JSON extras.
 */
package pushservice;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.callback.CallbackRecord;
import app.callback2.PushCallback;
import app.util.shape.AppHelper;

/**
 * 厂商推送服务的客户端：以Intent向手机上的推送服务发送命令（注册、统计上报）。
 */
public class PushServiceClient {
    /** 推送服务所在的应用与其命令Action */
    public static final String SERVICE_PACKAGE = "com.oblatix.pushservice";
    public static final String SERVICE_ACTION = "com.oblatix.pushservice.action.RECEIVE_SDK_MESSAGE";

    public Context context;
    public String appKey;
    public String appSecret;
    public String registerId;
    public PushCallback callback;
    /** 每种命令最近的调用记录，用于限制调用频率 */
    public Map<Integer, CallbackRecord> callRecords = new HashMap<>();

    public static class Holder {
        public static final PushServiceClient INSTANCE = new PushServiceClient();
    }

    public void init(Context context) {
        // Stores the application context rather than the caller's context, so the singleton does
        // not hold onto an Activity.
        this.context = context.getApplicationContext();
    }

    public String getServicePackage(Context context) {
        // The context argument is ignored; the constant is returned in every case.
        return SERVICE_PACKAGE;
    }

    public String getServiceAction(Context context) {
        return SERVICE_ACTION;
    }

    // 手机上装有可用的推送服务
    public boolean isSupported(Context context) {
        return AppHelper.isPushServiceAvailable(context);
    }

    /**
     * 一条发给推送服务的命令
     */
    public Intent buildIntent(int command, String content, JSONObject extras) {
        Intent intent = new Intent();
        intent.setAction(getServiceAction(context));
        // Setting the package makes the Intent explicit, so only the push service app can receive
        // it.
        intent.setPackage(getServicePackage(context));
        intent.putExtra("type", command);
        intent.putExtra("appPackage", context.getPackageName());
        intent.putExtra("appKey", appKey);
        intent.putExtra("appSecret", appSecret);
        intent.putExtra("content", content);
        // A null extras object sends a null "extra", and otherwise the JSON is sent as its string
        // form.
        intent.putExtra("extra", extras == null ? null : extras.toString());
        return intent;
    }
}
