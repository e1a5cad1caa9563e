/*
 * Handles notification messages of type 4103 by posting work to the main thread handler. On the
 * main thread, a message with handleMode 1 has its notification cancelled and one statistics
 * record broadcast through AppHelper; any other mode is passed to the supplied callback. Messages
 * of other types are ignored, and so is every message when the callback is null.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;

import app.callback2.ContextCallback;
import app.pushmessage.BaseMessage;
import app.pushmessage.NotificationMessage;
import app.pushmessage.StatisticMessage;
import app.pushthread.ThreadUtil;
import app.util.shape.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushNotificationHandler implements PushCallback {

    @Override
    public void handle(final Context context, BaseMessage appMessage, final ContextCallback callback) {

        if (appMessage.getType() == 4103) {
            final NotificationMessage pushMessage = (NotificationMessage) appMessage;
            // A null callback drops the message entirely, including the cancel-and-report path,
            // which does not itself use the callback.
            if (callback != null) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (pushMessage.handleMode == 1) {
                            PushNotificationHandler.this.cancelAndReport(context, pushMessage);
                        } else {
                            callback.run(context, pushMessage);
                        }
                    }
                };
                ThreadUtil.mainHandler.post(runnable);
            }
        }
    }

    private void cancelAndReport(Context context, NotificationMessage message) {
        // With a null context nothing is cancelled or reported.
        if (context != null) {
            String msgTag = message.messageTag;
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels by id with no tag, so only a notification posted under notifyId without a
            // tag is removed.
            notificationManager.cancel(message.notifyId);
            // The map gets exactly one entry, groupKey mapped to a one-element list, so the loop
            // below builds a single StatisticMessage; a null groupKey is still a valid HashMap
            // key.
            Map<String, List<NotificationMessage>> map = new HashMap<>();
            List<NotificationMessage> list = new ArrayList<>();
            list.add(message);
            map.put(message.groupKey, list);
            String mPackage = context.getPackageName();
            List<StatisticMessage> listMsg = new ArrayList<>();
            for (String key : map.keySet()) {

                List<NotificationMessage> values = map.get(key);
                if (values != null) {
                    for (NotificationMessage value : values) {
                        StatisticMessage appMessage = new StatisticMessage(value.messageType,
                                mPackage, value.globalId, value.taskId, key, null,
                                value.messageTag, value.statisticsExtra);

                        listMsg.add(appMessage);
                    }
                } else {
                    StatisticMessage appMessage =
                            new StatisticMessage(mPackage, key);
                    listMsg.add(appMessage);
                }
            }
            AppHelper.sendDeviceListBroadcast(context, listMsg);

        }
    }
}
