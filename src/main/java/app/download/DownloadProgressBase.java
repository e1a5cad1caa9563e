/*
 * Turns download progress, posted as message 1 with a ProgressInfo in msg.obj, into work for the
 * update service on the handler's looper. The handler computes a percentage from the byte counts.
 * Only when that percentage changes does it forward the raw counts to the service's own handler as
 * message 0. When the counts are equal it reports that the download has finished. The service's
 * lastProgress field is the state shared across messages that filters out repeated percentages.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblatix.app.protocol.update.AppUpdateService;

import update.UpdateProgressReporter;

public abstract class DownloadProgressBase {

    public static class ProgressHandler extends Handler {

        public DownloadProgressBase reporter;

        public ProgressHandler(DownloadProgressBase reporter, Looper looper) {
            super(looper);
            this.reporter = reporter;
        }

        @Override
        public void handleMessage(Message msg) {
            // The reporter must be both a ProgressReporter and an UpdateProgressReporter. Any
            // other reporter fails on these casts with ClassCastException.
            ProgressReporter progressReporter = (ProgressReporter) reporter;
            if (1 == msg.what) {
                ProgressInfo progress = (ProgressInfo) msg.obj;
                long bytesRead = progress.bytesRead;
                long totalBytes = progress.totalBytes;
                UpdateProgressReporter updateReporter = (UpdateProgressReporter) progressReporter;
                // Long math before the cast, e.g. 512 of 2048 bytes gives 25. An empty or
                // unknown total gives 0.
                int percent = (int) (totalBytes > 0 ? 100L * bytesRead / totalBytes : 0);
                AppUpdateService service = updateReporter.service;
                // only notify the update service when the percentage changes
                if (service.lastProgress != percent) {
                    service.lastProgress = percent;
                    // The bundle carries the raw byte counts, not the percent computed above.
                    Message progressMessage = new Message();
                    progressMessage.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putLong("download_progress", bytesRead);
                    bundle.putLong("download_total", totalBytes);
                    progressMessage.setData(bundle);
                    service.handler.sendMessage(progressMessage);
                }
                // This check runs on every message, whatever the percent filter decided. With an
                // unknown total of -1 the counts never match, so onDownloadFinish is not called.
                if (bytesRead == totalBytes) {
                    updateReporter.service.onDownloadFinish();
                }
            }
        }
    }

}
