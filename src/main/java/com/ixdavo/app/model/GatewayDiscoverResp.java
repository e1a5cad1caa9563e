/*
 * Discover reply that adds the gateway's local IP, ports, MAC address, identifiers and IoT names
 * to the base reply.
 */
package com.ixdavo.app.model;

public class GatewayDiscoverResp extends DnkBaseResponse {
	public long clientType;
	public String localIP;
	public int localPort;
	public String localMac;
	public String udid;
	public int tcpPort;
	public int master;
	public String iotDeviceName;
	public String gwIotName;
	public int localDusPort;
}
