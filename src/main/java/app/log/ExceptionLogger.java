/*
 * Provides one static helper that logs an exception's message at error level through HMSLog under
 * the given tag.
 */
package app.log;

import com.huawei.hms.support.log.HMSLog;

public final class ExceptionLogger {
    /**
     * 将异常信息追加到构建器后，以错误级别按标签输出日志
     */
    public static void logException(Exception e, StringBuilder valueBuilder, String tag) {
        // A null exception message is appended as the text null, as StringBuilder does.
        valueBuilder.append(e.getMessage());
        HMSLog.e(tag, valueBuilder.toString());
    }
}
