/*
 * App version entry with a numeric version and a version name, an APK URL, a message, and integer
 * status flags.
 */
package com.oblatix.app.entity.vo;

public class VersionInfo  {

    public long id;
    public long appVersion;

    public String createTime;
    public String updateTime;
    public String createName;
    public String updateName;
    public String osType;
    public String apkUrl;
    public String appVersionName;
    public String appMsg;
    public String unlineTime;

    public int updateType;//2 强制升级
    public int pubStatus;
    public int isDelete;
    public int pubTarget;
    public int having;

    /**
     * Compare updateType with FORCE rather than with the literal 2.
     */
    public static final int FORCE = 2;
}
