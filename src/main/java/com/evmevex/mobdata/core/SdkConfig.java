/*
 * Every field is static and shared by the whole process, with no locking and no reset:
 * ConfigCache.save fills the device and app fields, LocationUtils.refresh sets location, and a
 * second init overwrites values in place.
 */
package com.evmevex.mobdata.core;

import android.location.Location;

/**
 * Settings from the game, the back end's switch and the device fields that every report carries.
 */
public class SdkConfig {

	public static final String reportHeader = "mobdata";
	public static final String reportSource = "android";
	public static final String reportVersion = "1.0";

	/**
	 * Logger.log writes request bodies only while this is true.
	 */
	public static boolean debug;
	// Time of the current call, stamped on its report by Clock.getCurrentTime()
	public static long clockTime;

	public static String gameId;
	public static String packageId;
	public static String channelId;
	public static String serverUrl;
	public static String sdkVersion;

	public static int switchStatus;
	public static int strategy;

	public static Location location;
	public static String address;

	public static String userId;
	/**
	 * Starts as an empty string rather than null, unlike the other strings here.
	 */
	public static String loginUserName = "";

	public static String deviceId;
	public static String deviceModel;
	public static String osVersion;
	public static String imei;
	public static String mac;
	public static String androidId;
	public static String deviceBrand;
	public static String screenSize;
	public static String networkType;
	public static String operatorName;
	public static String packageName;
	public static String appVersionName;
	public static String appVersionCode;

	public static String getSwitchUrl() {
		// Plain concatenation, so serverUrl must have no trailing slash; a null serverUrl gives
		// "null/switch".
		return serverUrl + "/switch";
	}

	public static String getReportUrl() {
		return serverUrl + "/report";
	}
}
