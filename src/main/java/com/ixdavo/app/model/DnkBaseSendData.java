/*
 * Shared request fields: an action name and a per-request uuid.
 */
package com.ixdavo.app.model;

public class DnkBaseSendData {
	public String action;
	public String uuid;
}
