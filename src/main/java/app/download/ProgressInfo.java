package app.download;

/**
 * 下载进度
 */
public class ProgressInfo {

    /**
     * 已经读取多少字节
     */
    public long bytesRead;
    /**
     * 总字节
     */
    public long totalBytes;
    /**
     * 是否已经结束
     */
    public boolean done;
}
