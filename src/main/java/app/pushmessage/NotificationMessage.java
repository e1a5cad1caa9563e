/*
 * Holds one notification's fields; getType returns 4103, which sets it apart from the other
 * BaseMessage kinds.
 */
package app.pushmessage;

/**
 * 推送服务送达的一条通知消息（type 4103）
 */
public class NotificationMessage extends BaseMessage {
    public int messageType;
    public String globalId;
    public String taskId;
    public String groupKey;
    public String messageTag;
    public String statisticsExtra;
    public int notifyId;
    /** 1：取消已显示的通知并上报统计，否则交给应用处理 */
    public int handleMode;

    @Override
    public int getType() {
        return 4103;
    }
}
