/*
 * Device-list request whose defaults ask for version 1, index 0 and Integer.MAX_VALUE entries per
 * page, so in effect there is no page limit. Action and uuid are left unset.
 */
package com.ixdavo.app.model;

public class ReadAllDevListParam extends DnkBaseSendData {
	public String gwid;
	public int version;
	public int numsPerPage;
	public int index;

	public ReadAllDevListParam() {
		version = 1;
		this.numsPerPage = Integer.MAX_VALUE;
		index = 0;
	}
}
