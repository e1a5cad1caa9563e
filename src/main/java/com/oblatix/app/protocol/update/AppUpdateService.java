package com.oblatix.app.protocol.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.oblatix.shome.R;

import java.io.File;
import java.io.InputStream;

import logging.AppInfo;
import notification.NotificationBuilder;
import rx.observer.SingleUseObserver;

/**
 * 移动端下载服务
 */
public class AppUpdateService extends Service {

    /**
     * 绑定
     */
    public final AppUpdateBinder binder = new AppUpdateBinder();

    public class AppUpdateBinder extends Binder {
        public AppUpdateService getService() {
            return AppUpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 消息处理
     */
    public Handler handler;

    /**
     * 通知
     */
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 0x1A) {
            NotificationChannel channel = new NotificationChannel("download", "下载通知", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationBuilder nb = new NotificationBuilder(this, "download");
        nb.priority = 0;
        nb.notification.tickerText = NotificationBuilder.limitLength("下载更新");
        nb.setContentText("下载中...");
        nb.notification.icon = R.drawable.ic_launcher_foreground;
        nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground));
        nb.progressMax = 100;
        nb.progress = 0;
        nb.progressIndeterminate = false;
        nb.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        nb.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        if (Build.VERSION.SDK_INT >= 0x1A)
            startForeground(1, new Notification.Builder(this, "download").build());
    }

    /**
     * apk下载文件
     */
    public File apkFile;

    /**
     * 状态
     */
    public int status = 0;

    /**
     * 下载任务
     */
    public SingleUseObserver<InputStream> downloadTask;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    // 下载完毕
    public final void onDownloadFinish() {
        AppInfo.log("AppUpdateService -> download finish");
        sendApkMessage(1, apkFile);
        if (notificationManager != null) notificationManager.cancel(1111);
    }

    public final void sendApkMessage(int what, File apkFile) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("apk_file", apkFile);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
