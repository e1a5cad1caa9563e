/*
 * Plain data holder for one scene icon. The all-field constructor fills it from stored values, the
 * no-argument one leaves defaults, and each getter returns its field unchanged.
 */
package com.oblatix.app.entity.vo;

/**
 * Scene icon entry from the server, cached in the SCENE_ICON_CONFIG table.
 */
public class SceneIconConfig {
    public long id;
    public String name;
    public String imgUrl;
    /**
     * Kept as a raw int and not interpreted here.
     */
    public int type;
    /**
     * Both timestamps stay strings exactly as given; nothing parses them.
     */
    public String createTime;
    public String updateTime;

    public SceneIconConfig(long id, String name, String imgUrl, int type, String createTime, String updateTime) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public SceneIconConfig() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
