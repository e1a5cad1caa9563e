/*
 * Statistics record for the push service; it extends DeviceInfo and fills its inherited id. The
 * full constructor copies every field and keys id by globalId. The two-argument one sets only the
 * package and group key and keys id by groupKey, so messageType stays 0 and the other strings stay
 * null.
 */
package app.pushmessage;

import pushdata.DeviceInfo;

/**
 * 上报给推送服务的一条消息统计，按id（消息的globalId，无消息时为分组key）上报
 */
public class StatisticMessage extends DeviceInfo {
    public int messageType;
    public String appPackage;
    public String globalId;
    public String taskId;
    public String groupKey;
    public String eventId;
    public String messageTag;
    public String statisticsExtra;

    public StatisticMessage(int messageType, String appPackage, String globalId, String taskId, String groupKey,
                            String eventId, String messageTag, String statisticsExtra) {
        this.messageType = messageType;
        this.appPackage = appPackage;
        this.globalId = globalId;
        this.taskId = taskId;
        this.groupKey = groupKey;
        this.eventId = eventId;
        this.messageTag = messageTag;
        this.statisticsExtra = statisticsExtra;
        this.id = globalId;
    }

    public StatisticMessage(String appPackage, String groupKey) {
        this.appPackage = appPackage;
        this.groupKey = groupKey;
        this.id = groupKey;
    }
}
