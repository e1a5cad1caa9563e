/*
 * Discover request whose constructor sets the action to discover, a fresh dashless UUID and client
 * type 0.
 */
package com.ixdavo.app.model;

import java.util.UUID;

public class GatewayDiscoverParam extends DnkBaseSendData {
	public long clientType;

	public GatewayDiscoverParam() {
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		action = "discover";
		clientType = 0;
	}

}
