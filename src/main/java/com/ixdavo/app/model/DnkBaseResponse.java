/*
 * Base reply carrying an error number, a result string and a uuid.
 */
package com.ixdavo.app.model;

import android.text.TextUtils;

public class DnkBaseResponse {
	public long errno;
	public String result;
	public String uuid;
	public final static String RESULT_OK="ok";
	public final static String RESULT_NO="no";
	/**
	 * TextUtils.equals treats null safely, so a missing result counts as failure; only the exact
	 * string ok succeeds.
	 */
	public boolean isSuccess(){
		return TextUtils.equals(result, RESULT_OK);
	}
}
