/*
 * Permit-join request whose constructor sets the action to permitJoin and a fresh dashless UUID.
 * CMD_ON and CMD_OFF give the values for cmd; time is a boxed Long, so it stays null unless set.
 */
package com.ixdavo.app.model;

import java.util.UUID;

public class GatewayPermitJoinParam extends DnkBaseSendData {
	public static final String CMD_ON="on";
	public static final String CMD_OFF="off";
    public Long time;
    public String cmd;
	public GatewayPermitJoinParam() {
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		action = "permitJoin";
	}

}
