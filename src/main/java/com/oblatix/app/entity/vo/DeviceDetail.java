/*
 * Serializable detail record for one device, with its attribute list, topics, location, space and
 * type data; fields typed Object hold whatever the deserializer produced.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class DeviceDetail implements Serializable {
    public String statTopic;
    public Object groupType;
    /**
     * Uses the same DeviceAttr type as Device, so stateOn and getPM25Level work on these entries
     * too.
     */
    public List<DeviceAttr> attributes;
    public String comdTopic;
    public Object level;
    public long parentId;
    public Object latitude;
    public Object homologyId;
    public String diff;
    public long brandId;
    public Object projectSpaceId;
    public long channel;
    public String sourcePlatForm;
    public Object tag;
    public String createTime;
    public boolean show;
    public Object nextUpdateTime;
    public String updateTime;
    public String panType;
    public Object communicationChannel;
    public Object longitude;
    public long spaceId;
    public Object activationTime;
    public Object userId;
    public long rootSpaceId;
    /**
     * The device is identified here by entityId, entityCode and entityName, where Device uses
     * deviceId, deviceCode and deviceName.
     */
    public String entityCode;
    public String spaceName;
    public String typeName;
    public long entityId;
    public Object mode;
    public String iconUrl;
    public String entityName;
    public Object updateUrl;
    public String typeCode;
    public int status;
    public Object version;
    public Object versionUpdateTime;
    public long typeId;

}
