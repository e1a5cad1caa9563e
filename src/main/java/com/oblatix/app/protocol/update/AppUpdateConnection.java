/*
 * Connects the update task to AppUpdateService and starts the update download once the service is
 * bound. On connect it stores the service in the shared task, marks it bound, and hands the
 * service the task's handler so that the service's messages reach the task. It then runs download
 * with the task's url and path. Disconnect clears the service reference again.
 */
package com.oblatix.app.protocol.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.api.HomeApi;
import download.DownloadCallback;
import download.DownloadTask;
import app.device.AppFileUtils;

/**
 * 连接下载服务
 */
public class AppUpdateConnection implements ServiceConnection {

    /**
     * Shared with the caller: this class writes service and bound into it, and reads url, path and
     * handler from it.
     */
    public final DownloadTask task;

    public AppUpdateConnection(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only holds when the binder is the AppUpdateBinder object itself, which is what
        // AppUpdateService.onBind returns.
        AppUpdateService.AppUpdateBinder bin = (AppUpdateService.AppUpdateBinder) service;
        task.service = bin.getService();
        task.bound = true;
        // 设置消息处理
        task.service.handler = task.handler;
        // 下载文件
        download(task.url, task.path);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Drops the reference so the task does not keep using a service the system has
        // disconnected.
        task.service = null;
        task.bound = false;
    }


    /**
     * 下载
     *
     * @param url  下载链接
     * @param path 下载文件保存位置
     */
    private void download(String url, String path) {
        // Runs only from onServiceConnected, after task.service has been set, so service is not
        // null here.
        AppUpdateService service = task.service;
        // Locks on the service so that two connections arriving together cannot both find
        // downloadTask empty and start two downloads of the same file.
        synchronized (service) {
            if (TextUtils.isEmpty(url)) {
                g_2.J("下载地址不可用");
                return;
            }
            // 读取已有安装包的校验值
            File apkFile = service.apkFile = AppFileUtils.getApkFile(path);
            if (apkFile.exists() && service.apkFile != null) {
                // try-with-resources closes the zip; an IOException, for example from a partial
                // file that is not a valid zip, is only printed, and the download still goes
                // ahead.
                try (ZipFile zipFile = new ZipFile(service.apkFile.getPath())) {
                    ZipEntry classesDex = zipFile.getEntry("classes.dex");
                    classesDex.getCrc();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 下载
            if (service.downloadTask == null || service.downloadTask.isDisposed())
                service.downloadTask = HomeApi.downloadFile(url, service.apkFile, new DownloadCallback(service));
        }
    }
}
