/*
 * A bound service that holds the state of an app update download and shows its progress as an
 * ongoing notification. onCreate builds the notification channel and builder and installs an
 * UpdateProgressReporter for this service into DownloadState. Clients reach the service through
 * its binder. AppUpdateConnection then sets handler, apkFile and downloadTask on it directly. When
 * the download ends, onDownloadFinish sends the file to handler and removes the notification, so
 * handler must be set before that happens.
 */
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
import androidx.core.app.NotificationCompat;

import app.download.DownloadState;
import update.UpdateProgressReporter;
import rx.observer.SingleUseObserver;

/**
 * 移动端下载服务
 */
public class AppUpdateService extends Service {

    /**
     * 绑定
     */
    public final AppUpdateBinder binder = new AppUpdateBinder();

    /**
     * Returns the outer service instance, so a client that casts the binder can call the service's
     * fields and methods directly.
     */
    public class AppUpdateBinder extends Binder {
        public AppUpdateService getService() {
            return AppUpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder object.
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

    /**
     * 通知内容，下载进度更新它
     */
    public NotificationCompat.Builder nb;

    /**
     * 上次通知的进度
     */
    public int lastProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 0x1A is 26, the API level where notification channels were added; the channel id
        // "download" must match the one passed to the builder below.
        if (Build.VERSION.SDK_INT >= 0x1A) {
            NotificationChannel channel = new NotificationChannel("download", "下载通知", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        nb = new NotificationCompat.Builder(this, "download");
        // 0 is the default notification priority.
        nb.setPriority(0);
        nb.setTicker("下载更新");
        nb.setContentText("下载中...");
        nb.setSmallIcon(R.drawable.ic_launcher_foreground);
        nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground));
        // Progress uses a 0 to 100 scale and starts at 0; false makes the bar determinate rather
        // than indeterminate.
        nb.setProgress(100, 0, false);
        nb.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so the user cannot dismiss the notification while the
        // download runs.
        nb.setOngoing(true);
        // On API 26 and above the service runs in the foreground under id 1111, the same id that
        // onDownloadFinish cancels; on older versions the notification is built but not shown
        // here.
        if (Build.VERSION.SDK_INT >= 0x1A)
            startForeground(1111, nb.build());
        // A static slot, so the service created most recently replaces any reporter set before it.
        DownloadState.reporter = new UpdateProgressReporter(this);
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
        // Starting the service does no work; START_STICKY only asks the system to recreate it if
        // it is killed.
        return START_STICKY;
    }

    // 下载完毕
    public final void onDownloadFinish() {
        AppInfo.log("AppUpdateService -> download finish");
        // Sends what = 1 with the downloaded file; the file is read from apkFile, which the
        // connection set before the download started.
        sendApkMessage(1, apkFile);
        if (notificationManager != null) notificationManager.cancel(1111);
    }

    public final void sendApkMessage(int what, File apkFile) {
        // File is Serializable, so it can travel in the bundle under the key "apk_file". handler
        // must not be null here, or the send throws.
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("apk_file", apkFile);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
