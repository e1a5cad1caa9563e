/*
 * Serializable catalog entry for a device model, carrying type, brand, tag and manual data.
 * Instances come either from the 31-argument constructor, which fills every field except brand,
 * status and type, or from the empty constructor followed by setters or direct writes. Each field
 * except brand, status and type also has a getter and a setter that only read or assign it.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class DeviceModel implements Serializable {

    /**
     * Fixed serial id; changing it stops instances serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID = 6182828503382848347L;

    /**
     * Only id and tagLevel are numbers; the other ids, such as entityTypeId, tagId and brandId,
     * are strings, so comparing them with long ids such as Brand.id takes a conversion.
     */
    public long id;
    public String color;
    public String controlMode;
    public String createTime;
    public String createUser;
    public String deviceQuality;
    public String updateTime;
    public String updateUser;
    public String entityPanTypeCode;
    public String entityPanTypeId;
    public String entityTypeCode;
    public String entityTypeId;
    public String mainTitle;
    public String modelName;
    public String modelCode;
    public String modelIcon;
    public String modelManual;
    public String modelManualUrl;
    public String modelRemark;
    public String modelTitle;
    public String pid;
    public String sortNo;
    public String specifications;
    public String subTitle;
    public String tagCode;
    public String tagId;
    public long tagLevel;
    /**
     * tag名字
     * */
    public String tagName;

    /**
     * 品牌id
     * */
    public String brandId;
    /**
     * 品牌名字
     * */
    public String brandName;
    /**
     * 品牌code
     * */
    public String brandCode;

    /**
     * 品牌
     */
    public Brand brand;
    /**
     * Neither constructor nor any accessor sets status or type, so they stay null unless written
     * directly or restored by deserialization.
     */
    public Object status;
    public Object type;

    /**
     * Arguments come in a different order from the field declarations: the brand strings are at
     * positions 11 to 13, tagLevel at 24 and tagName at 27. Callers must match by position against
     * this signature, because swapping two adjacent String arguments still compiles.
     */
    public DeviceModel(long id, String createTime, String updateTime, String entityPanTypeId, String entityPanTypeCode, String entityTypeId, String entityTypeCode, String modelName, String modelTitle, String modelCode, String brandId, String brandName, String brandCode, String createUser, String updateUser, String modelIcon, String modelManual, String modelManualUrl, String modelRemark, String mainTitle, String subTitle, String tagId, String tagCode, long tagLevel, String pid, String sortNo, String tagName, String deviceQuality,String controlMode,String color,String specifications) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.entityPanTypeId = entityPanTypeId;
        this.entityPanTypeCode = entityPanTypeCode;
        this.entityTypeId = entityTypeId;
        this.entityTypeCode = entityTypeCode;
        this.modelName = modelName;
        this.modelTitle = modelTitle;
        this.modelCode = modelCode;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandCode = brandCode;
        this.createUser = createUser;
        this.updateUser = updateUser;
        this.modelIcon = modelIcon;
        this.modelManual = modelManual;
        this.modelManualUrl = modelManualUrl;
        this.modelRemark = modelRemark;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.tagId = tagId;
        this.tagCode = tagCode;
        this.tagLevel = tagLevel;
        this.pid = pid;
        this.sortNo = sortNo;
        this.tagName = tagName;
        this.deviceQuality = deviceQuality;
        this.controlMode = controlMode;
        this.color = color;
        this.specifications = specifications;
    }

    /**
     * Leaves every object field null and id and tagLevel at zero; callers fill them afterwards
     * through setters or the public fields.
     */
    public DeviceModel() {

    }

    /**
     * Reads the flat brandCode string, not brand.brandCode; the two are stored separately, and
     * nothing here copies one into the other, so code that changes a brand must update both.
     */
    public String getBrandCode() {
        return brandCode;
    }

    /**
     * Setters assign without checks, so null, empty or duplicate values are stored as given.
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * brandId is a string here, while Brand.id is a long.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getColor() {
        return color;
    }

    public  void setColor(String color) {
        this.color = color;
    }

    public  String getControlMode() {
        return controlMode;
    }

    public  void setControlMode(String controlMode) {
        this.controlMode = controlMode;
    }

    public  String getCreateTime() {
        return createTime;
    }

    public  void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public  String getCreateUser() {
        return createUser;
    }

    public  void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public  String getDeviceQuality() {
        return deviceQuality;
    }

    public  void setDeviceQuality(String deviceQuality) {
        this.deviceQuality = deviceQuality;
    }

    public  String getEntityPanTypeCode() {
        return entityPanTypeCode;
    }

    public  void setEntityPanTypeCode(String entityPanTypeCode) {
        this.entityPanTypeCode = entityPanTypeCode;
    }

    public  String getEntityPanTypeId() {
        return entityPanTypeId;
    }

    public  void setEntityPanTypeId(String entityPanTypeId) {
        this.entityPanTypeId = entityPanTypeId;
    }

    public  String getEntityTypeCode() {
        return entityTypeCode;
    }

    public  void setEntityTypeCode(String entityTypeCode) {
        this.entityTypeCode = entityTypeCode;
    }

    public  String getEntityTypeId() {
        return entityTypeId;
    }

    public  void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public  long getId() {
        return id;
    }

    public  void setId(long id) {
        this.id = id;
    }

    public  String getMainTitle() {
        return mainTitle;
    }

    public  void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public  String getModelCode() {
        return modelCode;
    }

    public  void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public  String getModelIcon() {
        return modelIcon;
    }

    public  void setModelIcon(String modelIcon) {
        this.modelIcon = modelIcon;
    }

    public  String getModelManual() {
        return modelManual;
    }

    public  void setModelManual(String modelManual) {
        this.modelManual = modelManual;
    }

    public  String getModelManualUrl() {
        return modelManualUrl;
    }

    public  void setModelManualUrl(String modelManualUrl) {
        this.modelManualUrl = modelManualUrl;
    }

    public  String getModelName() {
        return modelName;
    }

    public  void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public  String getModelRemark() {
        return modelRemark;
    }

    public  void setModelRemark(String modelRemark) {
        this.modelRemark = modelRemark;
    }

    public  String getModelTitle() {
        return modelTitle;
    }

    public  void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public  String getPid() {
        return pid;
    }

    public  void setPid(String pid) {
        this.pid = pid;
    }

    public  String getSortNo() {
        return sortNo;
    }

    public  void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public  String getSpecifications() {
        return specifications;
    }

    public  void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public  String getSubTitle() {
        return subTitle;
    }

    public  void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public  String getTagCode() {
        return tagCode;
    }

    public  void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public  String getTagId() {
        return tagId;
    }

    public  void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * tagLevel is the only numeric tag field; tagId and tagCode are strings.
     */
    public  long getTagLevel() {
        return tagLevel;
    }

    public  void setTagLevel(long tagLevel) {
        this.tagLevel = tagLevel;
    }

    public  String getTagName() {
        return tagName;
    }

    public  void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public  String getUpdateTime() {
        return updateTime;
    }

    public  void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public  String getUpdateUser() {
        return updateUser;
    }

    public  void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }


}
