/*
 * Counts bytes as a response body is read. On every read it publishes the running total and the
 * body's declared length to the global reporter's main-thread handler. It writes into the single
 * shared ProgressInfo before posting, so the handler sees whatever values that object holds when
 * the message is handled.
 */
package app.download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * 监听下载进度
 */
public class ProgressForwardingSource extends ForwardingSource {

    public long totalRead = 0L;
    public final ProgressResponseBody progressBody;

    public ProgressForwardingSource(ProgressResponseBody progressBody, Source source) {
        super(source);
        this.progressBody = progressBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1, which must not lower the total. For example, reads of 8192,
        // 8192 and then -1 leave totalRead at 16384.
        totalRead += bytesRead != -1 ? bytesRead : 0;
        long contentLength = this.progressBody.delegate.contentLength();
        // Only the end-of-stream read marks the progress as done.
        boolean done = bytesRead == -1L;
        String.format("%d%% done\n", Long.valueOf(contentLength > 0 ? 100L * totalRead / contentLength : 0));
        DownloadProgressBase reporter = DownloadState.reporter;
        if (reporter != null) {
            // the shared progress object is handed to the main thread handler
            ProgressInfo progress = DownloadState.progress;
            progress.bytesRead = totalRead;
            progress.totalBytes = contentLength;
            progress.done = done;
            ((ProgressReporter) reporter).handler.obtainMessage(1, progress).sendToTarget();
        }
        return bytesRead;
    }
}
