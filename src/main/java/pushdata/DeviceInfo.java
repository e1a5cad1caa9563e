/*
 * A plain record whose only state is the id, read through getId.
 */
package pushdata;

/**
 * 推送服务统计上报的一条记录，按id上报
 */
public class DeviceInfo {
    public String id;

    public String getId() {
        return id;
    }
}
