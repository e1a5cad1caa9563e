/*
 * Wi-Fi settings request whose constructor sets the action to setWifi, a fresh dashless UUID and
 * en to 1, which equals ENABLE_WIFI. setWifiInfo fills in the network name and key afterwards.
 */
package com.ixdavo.app.model;

import java.util.UUID;

public class SetWifiParam extends DnkBaseSendData {
	public String essid;
	public String psk;
	public int en;
    public static final int DISABLE_WIFI=0;
    public static final int ENABLE_WIFI=1;
    public void setWifiInfo(String essid,String psk){
		this.essid=essid;
		this.psk=psk;
	}
	public SetWifiParam() {
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		action = "setWifi";
		en=1;
	}
}
