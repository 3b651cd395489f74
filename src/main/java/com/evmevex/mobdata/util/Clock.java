/*
 * Small helpers: the current time in milliseconds and as report text, and a network check passed
 * on to NSdkTools.
 */
package com.evmevex.mobdata.util;

import android.content.Context;

import com.evmevex.mobdata.core.SdkConfig;
import com.tordetix.nsdk.tool.NSdkTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Clock {

	public static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * The time of the current call (SdkConfig.clockTime), as the reports carry it.
	 */
	public static String getCurrentTime() {
		// A new formatter on each call keeps SimpleDateFormat from being shared across threads;
		// Locale.US keeps the digits ASCII, and the device's time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(SdkConfig.clockTime));
	}

	public static boolean isNetworkAvailable(Context context) {
		return NSdkTools.isNetworkAvailable(context);
	}
}
