/*
 * Creates the default notification channel once, guarded by a boolean flag in the push
 * SharedPreferences. The flag is checked first, then the channel is created under a localized
 * name, then the outcome is written back, so a run that could not get a NotificationManager stores
 * false and the next run tries again.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblatix.shome.R;

import storage.PushPreferences;

import java.util.Objects;

public class DefaultChannelCreator implements Runnable {

    public final ChannelConfig channelConfig;

    public final Context context;

    public DefaultChannelCreator(ChannelConfig channelConfig, Context context) {
        this.channelConfig = channelConfig;
        this.context = context;
    }

    @Override
    public void run() {
        SharedPreferences preferences = PushPreferences.Holder.INSTANCE.getSharedPreferences();
        // When the preferences are unavailable the flag cannot be read, so the channel is created
        // on every run.
        if (preferences != null && preferences.getBoolean("hasDefaultChannelCreated", false)) {
            return;
        }

        String channelName = context.getString(R.string.system_default_channel);
        // Falls back to an English name when the resource string is empty.
        if (TextUtils.isEmpty(channelName)) {
            channelName = "System Default Channel";
        }

        // 创建本地通知渠道
        boolean isOk = false;
        // A null channelConfig throws here, before any channel is created or flag written; the
        // config is not read otherwise.
        Objects.requireNonNull(channelConfig);
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager != null) {
                // Requires API 26 or later; the channel id is fixed, so repeat runs target the
                // same channel.
                notificationManager.createNotificationChannel(new NotificationChannel("Heytap PUSH", channelName, NotificationManager.IMPORTANCE_DEFAULT));
                isOk = true;
            }
        }
        SharedPreferences preferences2 = PushPreferences.Holder.INSTANCE.getSharedPreferences();
        if (preferences2 != null) {
            // commit() writes synchronously, so the flag is stored before run() returns.
            preferences2.edit().putBoolean("hasDefaultChannelCreated", isOk).commit();
        }
    }
}
