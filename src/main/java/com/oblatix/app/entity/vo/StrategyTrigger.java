/*
 * Device-based trigger for a strategy, filled from a Device by setValue, plus a selection flag.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class StrategyTrigger implements Serializable{
    public Long strategyId;
    public Long entityId;//设备id
    public Long spaceId;//空间id
    public Long triggerId;
    public Long typeId; //设备typeId
    public Long brandId;//品牌id

    public String createTime;
    public String entityCode;
    public String entityName;
    public String deviceTypeName;
    public String spaceName;

    public boolean hasSelected;

    /**
     * Copies the device fields into the trigger; a null device changes nothing. brandId is set
     * only when the device has a brand, so an earlier brandId survives otherwise. strategyId,
     * triggerId, spaceName and createTime are never touched here.
     */
    public void setValue(Device device){
       if(device!=null){
           Brand brand = device.brand;
           if(brand!=null){
               brandId = brand.id;
           }
           this.entityId = device.deviceId;
           this.typeId = device.typeId;
           this.entityCode = device.deviceCode;
           this.entityName = device.deviceName;
           this.deviceTypeName = device.typeName;
           this.spaceId = device.spaceId;
       }

    }

}
