/*
 * Receives push callbacks from the Alibaba push SDK and logs each one with this class's name. Only
 * two callbacks act on alert notifications, those whose noticeType is "1". When such a
 * notification arrives, onNotification posts a WarnMessageEvent carrying its time and device name.
 * When the user opens one, onNotificationOpened starts MessageActivity with message_type 2. The
 * extras come as a Map in the first callback and as a JSON string in the second, so each reads
 * noticeType its own way.
 */
package com.oblatix.app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.oblatix.app.entity.pojo.event.WarnMessageEvent;
import com.oblatix.app.moudle.message.MessageActivity;

import java.util.Map;

import org.json.JSONObject;

import logging.AppInfo;

/**
 * 自定义消息接收
 */
public class CustomMessageReceiver extends MessageReceiver {

    /**
     * getClass() is resolved at run time, so a subclass logs under its own class name.
     */
    public final String tag = getClass().getName();

    @Override
    public void onMessage(Context context, CPushMessage message) {
        AppInfo.log("%s -> onMessage;messageId: %s, title: %s, content: %s",
                tag, message.getMessageId(),
                message.getTitle(), message.getContent());
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        AppInfo.log("%s -> onNotification;title: %s, summary: %s, extraMap: %s", tag, title, summary, extraMap);

        // Missing keys give null, which TextUtils.equals treats as unequal to "1"; the event can
        // therefore carry a null time or device name.
        if (extraMap != null) {
            String noticeType = extraMap.get("noticeType");
            String messageTime = extraMap.get("messageTime");
            String deviceName = extraMap.get("deviceName");
            // 是告警类型
            if (TextUtils.equals(noticeType, "1")) {
                // Any other noticeType, such as "2", is only logged.
                g_2.G(new WarnMessageEvent(messageTime, deviceName));
            }
        }
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AppInfo.log("%s -> onNotificationClickedWithNoAction;title: %s, summary: %s, extraMap: %s", tag, title, summary, extraMap);
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int notifyId, String openType, String openActivity) {
        AppInfo.log("%s -> onNotificationReceivedInApp;title: %s, summary: %s, extraMap: %s", tag, title, summary, extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        AppInfo.log("%s -> onNotificationRemoved;messageId: %s", tag, messageId);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppInfo.log("%s -> onNotificationOpened;title: %s, summary: %s, extraMap: %s", tag, title, summary, extraMap);

        try {
            // A null or malformed extras string throws a JSONException here, which the catch below
            // swallows, so the tap opens nothing.
            JSONObject jsonObject = new JSONObject(extraMap);

            // 是告警类型
            if (TextUtils.equals((String) jsonObject.get("noticeType"), "1")) {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("message_type", 2);
                // The context here is a receiver context, not an Activity, so starting an activity
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Errors are only printed and are not passed on to the push SDK.
            e.printStackTrace();
        }
    }
}
