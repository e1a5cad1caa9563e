/*
 * Common fields of a listed device: product id, name, address, status, MAC and device id. Each is
 * bound to a lowercase JSON key with SerializedName and also tagged SerializeField. NetDeviceVO
 * uses it unchanged and SubDeviceVO adds fid. The accessors read and write the public fields
 * directly.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public abstract class BaseDeviceVO {
    @SerializeField
    @SerializedName("productid")
    public String productId;

    @SerializeField
    @SerializedName("name")
    public String name;

    @SerializeField
    @SerializedName("addr")
    public String addr;

    /**
     * An Integer rather than an int, so it stays null when the key is absent. In the notification
     * class DeviceStatusVO the same "status" key holds a JsonElement instead.
     */
    @SerializeField
    @SerializedName("status")
    public Integer status;

    @SerializeField
    @SerializedName("mac")
    public String mac;

    @SerializeField
    @SerializedName("devid")
    public String devId;

    public String getAddr() {
        return addr;
    }

    public String getDevId() {
        return devId;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
