package app.notification;

/**
 * 默认通知渠道的配置，DefaultChannelCreator按它创建渠道
 */
public class ChannelConfig {
}
