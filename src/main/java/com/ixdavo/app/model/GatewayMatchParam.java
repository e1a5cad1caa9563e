/*
 * Match request fields. With no constructor, action and uuid stay null until the caller sets them.
 */
package com.ixdavo.app.model;

public class GatewayMatchParam extends DnkBaseSendData {

	public String udid;
	public String gwIotName;
	public String gwIotSecret;
	public String iotUrl;
	public int iotPort;
	public String iotProductkey;
	public String iotDeviceName;
}
