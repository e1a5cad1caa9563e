package download;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.protocol.update.AppUpdateService;

import java.io.InputStream;

import rx.observer.SingleUseObserver;

/**
 * Ends the service's download: complete means the apk file is whole. It is disposed at the end,
 * which lets a later check start a new download.
 */
public class DownloadCallback extends SingleUseObserver<InputStream> {

    public final AppUpdateService service;

    public DownloadCallback(AppUpdateService service) {
        this.service = service;
    }

    @Override
    public void onNext(InputStream stream) {
    }

    @Override
    public void onError(Throwable e) {
        dispose();
        service.notificationManager.cancel(1111);
        service.handler.post(() -> g_2.J("下载失败"));
    }

    @Override
    public void onComplete() {
        dispose();
        service.onDownloadFinish();
    }
}
