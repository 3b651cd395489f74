/*
 * Uses NSdk's listener, so NSdk.setListener must run first; in the tests VIP info gives 40, or 42
 * before a login.
 */
package com.tordetix.nsdk;

/**
 * Hands the results of the extension calls to the game's listener.
 */
public class NSdkExt {

	private static final NSdkExt instance = new NSdkExt();

	public static NSdkExt getInstance() {
		return instance;
	}

	public void getVipInfoCallBack(int code, String msg) {
		NSdk.getInstance().listener.onVipInfo(code, msg);
	}
}
