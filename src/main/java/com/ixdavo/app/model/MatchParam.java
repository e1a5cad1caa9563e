/*
 * Match request whose constructor sets the action to match, a fresh dashless UUID and a fixed
 * product key. setInfo then fills the identity and connection fields from four arguments.
 */
package com.ixdavo.app.model;

import java.util.UUID;

public class MatchParam extends DnkBaseSendData {

    public String udid;
    public String gwIotName;
    public String gwIotSecret;
    public String iotUrl;
    public long iotPort;
    public String iotProductkey;
    public String gwIotClientId;
	public String iotDeviceName;

	public MatchParam() {
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		action = "match";
		iotProductkey = "YOUR_IOT_PRODUCT_KEY";
	}

    /**
     * The one device-name argument is copied into iotDeviceName, udid, gwIotName and
     * gwIotClientId, so all four are equal after the call.
     */
    public void setInfo(String iotDeviceName, String gwIotSecret, String iotUrl, long iotPort) {
		this.iotDeviceName=iotDeviceName;
        this.udid = iotDeviceName;
        this.gwIotName =iotDeviceName;
        this.gwIotClientId =iotDeviceName;
        this.gwIotSecret = gwIotSecret;
        this.iotUrl = iotUrl;
        this.iotPort = iotPort;
    }
}
