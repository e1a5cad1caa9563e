/*
 * Start-image entry holding an ID, an image URL, an order value, and create and update times kept
 * as strings. Each value can be reached through the public fields or through the getters and
 * setters.
 */
package com.oblatix.app.entity.vo;

public class StartImgConfig {
    public long id;
    public String imgUrl;
    public long imgOrder;
    public String createTime;
    public String updateTime;

    /**
     * Stores each argument as given with no checks, so null URLs or times pass through unchanged.
     */
    public StartImgConfig(long id, String imgUrl, long imgOrder, String createTime, String updateTime) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.imgOrder = imgOrder;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the raw order value; nothing in this class sorts entries by it.
     */
    public long getImgOrder() {
        return imgOrder;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgOrder(long imgOrder) {
        this.imgOrder = imgOrder;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves the numbers at 0 and the strings null, so the fields can be filled in one by one
     * afterwards.
     */
    public StartImgConfig() {
    }
}
