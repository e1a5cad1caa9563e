/*
 * Every method begins with a responseCode, so each push command's outcome arrives with its status;
 * onError adds a message text.
 */
package app.callback2;

/**
 * 推送服务命令的结果回调（注册、注销、推送时间、推送状态、通知状态、出错）
 */
public interface PushCallback {

    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int responseCode, String message);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
