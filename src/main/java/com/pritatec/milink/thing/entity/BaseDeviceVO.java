package com.pritatec.milink.thing.entity;

import app.annotation.a_2;
import app.annotation.c_2;

/**
 * Device fields shared by NetDeviceVO and SubDeviceVO.
 */
public abstract class BaseDeviceVO {
    @a_2
    @c_2("productid")
    public String productId;

    @a_2
    @c_2("name")
    public String name;

    @a_2
    @c_2("addr")
    public String addr;

    /**
     * status is a boxed Integer and may be null, so check it before unboxing.
     */
    @a_2
    @c_2("status")
    public Integer status;

    @a_2
    @c_2("mac")
    public String mac;

    @a_2
    @c_2("devid")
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
