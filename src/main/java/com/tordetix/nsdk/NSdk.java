/*
 * One shared instance holds the listener that each callback calls directly, so setListener must
 * run before any channel event arrives. Codes and states pass through unchanged; in the tests init
 * gives 10, login 20, exit 50 and account switch 60.
 */
package com.tordetix.nsdk;

import com.tordetix.nsdk.bean.NSLoginResult;

/**
 * Hands each channel callback to the listener that the game sets.
 */
public class NSdk {

	private static final NSdk instance = new NSdk();
	/**
	 * Package-private so that NSdkExt reaches the same listener.
	 */
	NSdkListener listener;

	public static NSdk getInstance() {
		return instance;
	}

	public void setListener(NSdkListener listener) {
		this.listener = listener;
	}

	public void onInitCallback(int code, String msg, SDKState state) {
		listener.onInit(code, msg, state);
	}

	public void onLoginCallback(int code, NSLoginResult result, SDKState state) {
		listener.onLogin(code, result, state);
	}

	public void onAccountSwitchCallBack(int code, String msg) {
		listener.onAccountSwitch(code, msg);
	}

	public void onExitCallBack(int code, String msg) {
		listener.onExit(code, msg);
	}

	public void onPayCallback(int code, String msg) {
		listener.onPay(code, msg);
	}
}
