/*
 * Registers a notification channel with default importance and badges enabled, through the
 * NotificationManager of AppContext.context.
 */
package app.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    public static void createNotificationChannel(String id, String Name) {
        // Channels exist only from API 26, so older versions do nothing here. Registering an id
        // that already exists does not change that channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, Name, android.app.NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            NotificationManager manager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
    }
}
