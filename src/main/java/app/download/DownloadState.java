/*
 * Global download state: a single ProgressInfo reused for every progress update, and the reporter
 * that receives the updates, which is null when nothing is listening.
 */
package app.download;

public class DownloadState {

    public final static ProgressInfo progress = new ProgressInfo();

    /**
     * 监视下载进度
     */
    public static DownloadProgressBase reporter;
}
