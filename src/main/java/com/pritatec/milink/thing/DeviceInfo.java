/*
 * Holds a device's self-description, mapped by Gson to JSON keys such as "IP", "MAC" and "Model
 * ID"; the fields are also marked @SerializeField, so the shared Gson writes them. Some getters
 * normalise values. getMac upper-cases the MAC and turns null into an empty string. getSn falls
 * back to the MAC without colons and stores the result. getCoapPort falls back to 5683 when the
 * text is not a usable port.
 */
package com.pritatec.milink.thing;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import app.annotation.SerializeField;

public class DeviceInfo implements Serializable {

    @SerializeField
    @SerializedName("Name")
    public String name;

    @SerializeField
    @SerializedName("Protocol")
    public String protocol;

    @SerializeField
    @SerializedName("IP")
    public String ip;

    @SerializeField
    @SerializedName("sManufacturer")
    public String manufacturer;

    @SerializeField
    @SerializedName("SN")
    public String sn;

    @SerializeField
    @SerializedName("MAC")
    public String mac;

    @SerializeField
    @SerializedName("Model ID")
    public String modelId;

    @SerializeField
    @SerializedName("Soft Ver")
    public String softVer;

    @SerializeField
    @SerializedName("Firmware Rev")
    public String firmwareRev;

    /**
     * Port is numeric here, while CoapPort is kept as text and validated in getCoapPort.
     */
    @SerializeField
    @SerializedName("Port")
    public int port;

    @SerializeField
    @SerializedName("CoapPort")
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
        // The fallback is cached in sn; for example, mac "a1:b2" gives "A1B2". Afterwards
        // isSnFromMac still reports true, because the stored sn equals the MAC form.
        if (sn == null || sn.length() == 0) {
            sn = getMac().replace(":", "");
        }
        return sn;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSnFromMac() {
        // True when sn is empty or equals the colon-free upper-case MAC, for example sn "A1B2"
        // with mac "a1:b2"; DeviceRegistry skips such devices.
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
        // 5683 is the standard CoAP port; empty text or text with a non-digit, such as "-1" or
        // "abc", falls back to it before any parsing.
        if (TextUtils.isEmpty(coapPort) || !TextUtils.isDigitsOnly(coapPort)) {
            return 5683;
        }
        int port = Integer.parseInt(coapPort);
        // Digit strings outside 1..65535, such as "0" or "70000", also fall back to 5683.
        if (port <= 0 || port > 65535) {
            return 5683;
        }
        return port;
    }

}
