/*
 * Device control request whose constructor fixes the action to ctrlDev and gives each instance a
 * fresh 32-character UUID with the dashes removed. The timeout defaults to 10*1000 = 10000.
 */
package com.ixdavo.app.model;

import java.util.UUID;

public class CtrlDevParam  extends DnkBaseSendData{
	public int devNo;
	public int timeOut = 10*1000;
	public int devCh;
	public int devType;
	public String cmd;
	public String param;
	public Integer value;
	public String oper;

	public CtrlDevParam() {
		this.action = "ctrlDev";
		uuid = UUID.randomUUID().toString().replace("-", "");
	}
}
