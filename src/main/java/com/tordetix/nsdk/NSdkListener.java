/*
 * In the tests the codes group by call: 1x for init, 2x login, 3x pay, 4x VIP info, 50 exit and 60
 * account switch.
 */
package com.tordetix.nsdk;

import com.tordetix.nsdk.bean.NSLoginResult;

/**
 * What the game implements to hear every result of the channel SDK, by its callback code.
 */
public interface NSdkListener {

	void onInit(int code, String msg, SDKState state);

	void onLogin(int code, NSLoginResult result, SDKState state);

	void onAccountSwitch(int code, String msg);

	void onExit(int code, String msg);

	void onPay(int code, String msg);

	void onVipInfo(int code, String msg);
}
