package com.pritatec.milink.thing;

import android.text.TextUtils;

import java.io.Serializable;

import app.annotation.FieldLabel;
import app.annotation.SerializeField;

public class DeviceInfo implements Serializable {

    @SerializeField
    @FieldLabel("Name")
    public String name;

    @SerializeField
    @FieldLabel("Protocol")
    public String protocol;

    @SerializeField
    @FieldLabel("IP")
    public String ip;

    @SerializeField
    @FieldLabel("sManufacturer")
    public String manufacturer;

    @SerializeField
    @FieldLabel("SN")
    public String sn;

    @SerializeField
    @FieldLabel("MAC")
    public String mac;

    @SerializeField
    @FieldLabel("Model ID")
    public String modelId;

    @SerializeField
    @FieldLabel("Soft Ver")
    public String softVer;

    @SerializeField
    @FieldLabel("Firmware Rev")
    public String firmwareRev;

    @SerializeField
    @FieldLabel("Port")
    public int port;

    @SerializeField
    @FieldLabel("CoapPort")
    public String coapPort;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSoftVer() {
        return softVer;
    }

    public String getIp() {
        return ip;
    }

    public String getModelId() {
        return modelId;
    }

    public String getSn() {
        if (sn == null || sn.length() == 0) {
            sn = getMac().replace(":", "");
        }
        return sn;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSnFromMac() {
        return sn == null || sn.length() == 0 || sn.equals(getMac().replace(":", ""));
    }

    public String getMac() {
        if (this.mac == null || this.mac.length() == 0) {
            return "";
        }
        return this.mac.toUpperCase();
    }

    public String getProtocol() {
        return protocol;
    }

    public String getFirmwareRev() {
        return firmwareRev;
    }

    public int getPort() {
        return port;
    }

    public int getCoapPort() {
        if (TextUtils.isEmpty(coapPort) || !TextUtils.isDigitsOnly(coapPort)) {
            return 5683;
        }
        int port = Integer.parseInt(coapPort);
        if (port <= 0 || port >= 65535) {
            return 5683;
        }
        return port;
    }

}
