/*
 * Static helpers that read device and package details from Android system services and the
 * PackageManager. The methods share no state and can be called in any order. Many of them catch
 * failures and return a default instead of throwing, such as null, "", 1, false or the string
 * "null".
 */
package com.tordetix.nsdk.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

public class NSdkTools {
	/**
	 * Returns the first activity declared by this package whose name is among the launcher
	 * activities. Returns null if none match or the package lookup fails.
	 */
	public static String findMainActivityName(Context context) {
		List<String> name = new ArrayList<>();
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The intent names no package, so this lists the launcher activities of every installed
		// app; the loop below keeps only this package's own.
		List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
		for (ResolveInfo resolveinfo : resolveinfoList)
			name.add(resolveinfo.activityInfo.name);
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES); 
			ActivityInfo[] activities = pi.activities; 
			for (int i = 0; i < activities.length; i++) {
				if (name.contains(activities[i].name)) { 
					return activities[i].name;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.getInstance().error("无法查找主启动程序" , e);
		}
		return null;
	}

    @SuppressLint("DefaultLocale")
	public static String getDeviceIP(Context context) {
		String ipAddressStr = "";
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// An address of 0 means Wi-Fi holds no address, so the code falls back to scanning the
		// network interfaces.
		if (wifiManager.isWifiEnabled() && wifiInfo.getIpAddress() != 0) {
			int ipAddress = wifiInfo.getIpAddress();
			// The int holds the address low byte first: 0x0100A8C0 gives 0xC0, 0xA8, 0x00 and
			// 0x01, printed as 192.168.0.1. Masking with 0xFF also clears the sign bits that >>
			// copies in.
			ipAddressStr = String.format("%d.%d.%d.%d", (ipAddress & 0xFF),
					(ipAddress >> 8 & 0xFF), (ipAddress >> 16 & 0xFF),
					(ipAddress >> 24 & 0xFF));
		} else {
			try {
				for (Enumeration<NetworkInterface> netInterfaces = NetworkInterface
						.getNetworkInterfaces(); netInterfaces.hasMoreElements();) {
					NetworkInterface network = netInterfaces.nextElement();
					for (Enumeration<InetAddress> addresses = network.getInetAddresses(); addresses
							.hasMoreElements();) {
						InetAddress address = addresses.nextElement();
						// Returns the first non-loopback IPv4 address on any interface and skips
						// IPv6 addresses. If no address qualifies, the method returns "".
						if (!address.isLoopbackAddress()
								&& address instanceof Inet4Address)
							return address.getHostAddress();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ipAddressStr;
	}

	public static String getDeviceImei(Context context) {
		// Nothing here is caught, so any exception from the telephony service reaches the caller.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getMacAddress(Activity activity) {
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo;
		String mac;
		if (wifiManager == null)
			wifiInfo = null;
		else
			wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo != null) {
			mac = wifiInfo.getMacAddress();
			// A null or empty address is reported as the four-letter string "null", not as a null
			// reference.
			if (mac == null || mac.equals(""))
				mac = "null";
		} else {
			mac = "null";
		}
		return mac;
	}

	public static String getMetaData(Activity activity, String key) {
		String value = null;
		try {
			// Objects.toString gives null when the key is absent. If the app has no meta-data
			// bundle, the call throws, the exception is caught and the method returns null.
			value = Objects.toString(activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

    public static String getMetaData(Application application, String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                // Concatenating with "" turns any stored value, such as an integer or boolean,
                // into its string form.
                value = appInfo.metaData.get(key) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getVerCode(Context context) {
		int verCode = 1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return verCode;
	}

	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 

		return verName;
	}

	public static boolean isHasActivity(Application application, String activityName) {
		boolean found = false;
		try {
			PackageInfo pi = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] activities = pi.activities;
			for (int i = 0; i < activities.length; i++) {
				// Uses a suffix match, so "MainActivity" matches any fully qualified class name
				// ending in it.
				found = activities[i].name.endsWith(activityName);
				if (found)
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return found;
	}

	
	public static boolean isNetworkAvailable(Context context){
		boolean isAvailable = false;
		try{
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, getActiveNetworkInfo returns null; the resulting exception
			// is caught and the method returns false.
			isAvailable = connectivity.getActiveNetworkInfo().isAvailable();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return isAvailable;
	}

	public static boolean isNullOrEmpty(String param) {
		// The value is trimmed before its length is checked, so a whitespace-only string counts as
		// empty.
		if (param == null || param.trim().length() == 0)
			return true;
		return false;
	}

}
