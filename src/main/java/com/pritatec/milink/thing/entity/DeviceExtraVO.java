/*
 * Device details returned to getDevInfo's callback: protocol, address, product id, hardware,
 * software version, status and MAC, each bound to a JSON key. It stands alone rather than
 * extending BaseDeviceVO, and has neither a name nor a device id.
 */
package com.pritatec.milink.thing.entity;

import app.annotation.SerializeField;
import com.google.gson.annotations.SerializedName;

public class DeviceExtraVO {
    @SerializeField
    @SerializedName("protocol")
    public String protocol;

    @SerializeField
    @SerializedName("addr")
    public String addr;

    @SerializeField
    @SerializedName("productid")
    public String productId;

    @SerializeField
    @SerializedName("hardware")
    public String hardware;

    /**
     * The Java name software maps to the JSON key "softver", not "software".
     */
    @SerializeField
    @SerializedName("softver")
    public String software;

    /**
     * Boxed Integer, so it is null when the key is absent.
     */
    @SerializeField
    @SerializedName("status")
    public Integer status;

    @SerializeField
    @SerializedName("mac")
    public String mac;

    public String getAddr() {
        return addr;
    }

    public String getHardware() {
        return hardware;
    }

    public String getMac() {
        return mac;
    }

    public String getProductId() {
        return productId;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSoftware() {
        return software;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
