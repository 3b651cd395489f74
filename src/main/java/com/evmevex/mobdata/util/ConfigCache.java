/*
 * save must run with a Context before the device fields in SdkConfig are read. Each call reads
 * every value afresh, so calling it again picks up a changed network or app version, while the
 * device id stays the same.
 */
package com.evmevex.mobdata.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.evmevex.mobdata.core.SdkConfig;
import com.tordetix.nsdk.tool.NSdkTools;

import java.util.UUID;

/**
 * Fills the device and app fields of SdkConfig; the device id is made once and kept in the app's
 * preferences.
 */
public class ConfigCache {

	private static final String PREFS = "mobdata";

	public static void save(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// null means no id was ever stored; only then is a new UUID made, so the id lasts across
		// launches until the app's data is cleared.
		String deviceId = prefs.getString("deviceId", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", deviceId).apply();
		}
		SdkConfig.deviceId = deviceId;
		SdkConfig.deviceModel = NSdkTools.getSystemModel();
		SdkConfig.osVersion = NSdkTools.getSystemVersion();
		try {
			// A SecurityException from this read leaves imei as an empty string rather than null.
			SdkConfig.imei = NSdkTools.getDeviceImei(context);
		} catch (SecurityException e) {
			SdkConfig.imei = "";
		}
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
		// No Wi-Fi service, or no connection info, gives an empty mac.
		SdkConfig.mac = wifiInfo == null ? "" : wifiInfo.getMacAddress();
		SdkConfig.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		SdkConfig.deviceBrand = Build.BRAND;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width by height in pixels for the current orientation, such as 1080x1920.
		SdkConfig.screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives an empty type; otherwise the type's name, such as WIFI.
		SdkConfig.networkType = network == null ? "" : network.getTypeName();
		SdkConfig.operatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		SdkConfig.packageName = context.getPackageName();
		SdkConfig.appVersionName = NSdkTools.getVerName(context);
		// Kept as text, so a version code of 12 is stored as "12".
		SdkConfig.appVersionCode = String.valueOf(NSdkTools.getVerCode(context));
	}
}
