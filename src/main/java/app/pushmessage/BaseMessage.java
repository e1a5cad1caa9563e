package app.pushmessage;

/**
 * 推送服务交给应用的一条消息，按type区分：4103 通知消息，4105 命令结果
 */
public abstract class BaseMessage {

    public abstract int getType();
}
