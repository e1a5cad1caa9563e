/*
 * Device-list reply carrying a list of ReadAllDev entries.
 */
package com.ixdavo.app.model;

import java.util.List;

public class ReadAllDevListResp extends DnkBaseResponse {
	public List<ReadAllDev> devList;
}
