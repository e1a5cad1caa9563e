// Stand-in for Alibaba push's MessageReceiver: a broadcast receiver that turns a delivered push (an Intent with the EXTRA_* values below) into the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** What was delivered: one of the TYPE_* values. */
    public static final String EXTRA_TYPE = "push_type";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    /** The notification's extra values as a JSON object. */
    public static final String EXTRA_EXTRA_MAP = "extra_map";

    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_OPENED = "opened";
    public static final String TYPE_CLICKED_NO_ACTION = "clicked_no_action";
    public static final String TYPE_REMOVED = "removed";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        // This stub never calls onNotificationReceivedInApp, which the Alibaba SDK calls for
        // notifications set to be shown inside the app rather than in the system tray.
        if (TYPE_MESSAGE.equals(type)) {
            onMessage(context, new CPushMessage(messageId, title, summary));
        } else if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (TYPE_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (TYPE_CLICKED_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (TYPE_REMOVED.equals(type)) {
            onNotificationRemoved(context, messageId);
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // a malformed extra map arrives as an empty one
        }
        return map;
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int notifyId,
                                                        String openType, String openActivity);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
