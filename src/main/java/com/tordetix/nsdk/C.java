/*
 * Appends endpoint paths to serverUrl, which must be set first and must end without a slash.
 */
package com.tordetix.nsdk;

public class C {

	/** The back end's address, which the game gives. */
	public static String serverUrl;

	public static String getVipInfoUrl() {
		return serverUrl + "/vipinfo";
	}

	public static String getPayOrderUrl() {
		return serverUrl + "/order";
	}
}
