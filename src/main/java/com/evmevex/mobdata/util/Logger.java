/*
 * One shared logger under the tag Mobdata: info and error always write, while log writes only when
 * SdkConfig.debug is true.
 */
package com.evmevex.mobdata.util;

import android.util.Log;

import com.evmevex.mobdata.core.SdkConfig;

public class Logger {

	private static final String TAG = "Mobdata";
	private static final Logger instance = new Logger();

	public static Logger getInstance() {
		return instance;
	}

	public void info(String msg) {
		Log.i(TAG, msg);
	}

	public void error(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * Request bodies, written only in debug mode.
	 */
	public void log(String msg) {
		if (SdkConfig.debug) {
			Log.d(TAG, msg);
		}
	}
}
