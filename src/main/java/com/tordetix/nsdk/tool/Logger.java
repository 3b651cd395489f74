/*
 * One shared logger under the tag NSdk; the two-argument error also logs the exception's stack
 * trace.
 */
package com.tordetix.nsdk.tool;

import android.util.Log;

public class Logger {

	private static final String TAG = "NSdk";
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

	public void error(String msg, Throwable e) {
		Log.e(TAG, msg, e);
	}
}
