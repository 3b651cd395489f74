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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class NSdkTools {
	public static String findMainActivityName(Context context) {
		List<String> name = new ArrayList<>();
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
		ResolveInfo resolveinfo;
		for (Iterator iterator = resolveinfoList.iterator(); iterator
				.hasNext(); name.add((resolveinfo).activityInfo.name))
			resolveinfo = (ResolveInfo) iterator.next();
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES); 
			ActivityInfo[] _Act = pi.activities; 
			for (int i = 0; i < _Act.length; i++) {
				if (name.contains(_Act[i].name)) { 
					return _Act[i].name;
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
		if (wifiManager.isWifiEnabled() && wifiInfo.getIpAddress() != 0) {
			int ipAddress = wifiInfo.getIpAddress();
			ipAddressStr = String.format("%d.%d.%d.%d", (ipAddress & 0xFF),
					(ipAddress >> 8 & 0xFF), (ipAddress >> 16 & 0xFF),
					(ipAddress >> 24 & 0xFF));
		} else {
			try {
				for (Enumeration netInterfaces = NetworkInterface
						.getNetworkInterfaces(); netInterfaces.hasMoreElements();) {
					NetworkInterface network = (NetworkInterface) netInterfaces
							.nextElement();
					for (Enumeration addresses = network.getInetAddresses(); addresses
							.hasMoreElements();) {
						InetAddress address = (InetAddress) addresses
								.nextElement();
						if ((!address.isLoopbackAddress())
								&& ((address instanceof Inet4Address)))
							return address.getHostAddress().toString();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ipAddressStr;
	}

	public static String getDeviceImei(Context paramActivity) {
		return ((TelephonyManager) paramActivity.getSystemService("phone")).getDeviceId();
	}

	public static String getMacAddress(Activity paramActivity) {
		WifiManager localWifiManager = (WifiManager) paramActivity.getSystemService("wifi");
		WifiInfo localWifiInfo;
		String str2;
		if (localWifiManager == null)
			localWifiInfo = null;
		else
			localWifiInfo = localWifiManager.getConnectionInfo();

		if (localWifiInfo != null) {
			str2 = localWifiInfo.getMacAddress();
			if ((str2 == null) || (str2.equals("")))
				str2 = "null";
		} else {
			str2 = "null";
		}
		return str2;
	}

	public static String getMetaData(Activity paramActivity, String paramString) {
		String str = null;
		try {
			str = Objects.toString(paramActivity.getPackageManager().getApplicationInfo(paramActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(paramString), null);
		} catch (Exception localException) {
			localException.printStackTrace();
			str = null;
		}
		return str;
	}

    public static String getMetaData(Application paramActivity, String paramString) {
        String str = null;
        try {
            ApplicationInfo servicesInfo = paramActivity.getPackageManager().getApplicationInfo(paramActivity.getPackageName(), PackageManager.GET_META_DATA);
            if (servicesInfo != null && servicesInfo.metaData != null && servicesInfo.metaData.containsKey(paramString)) {
                str = servicesInfo.metaData.get(paramString) + "";
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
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

	public static boolean isHasActivity(Application paramActivity, String paramString) {
		boolean bool = false;
		try {
			PackageInfo pi = paramActivity.getPackageManager().getPackageInfo(paramActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] _Act = pi.activities;
			for (int i = 0; i < _Act.length; i++) {
				bool = _Act[i].name.endsWith(paramString);
				if (bool)
					break;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return bool;
	}

	
	public static boolean isNetworkAvailable(Context context){
		boolean isAvailable = false;
		try{
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			isAvailable = connectivity.getActiveNetworkInfo().isAvailable();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return isAvailable;
	}

	public static boolean isNullOrEmpty(String param) {
		if (param == null || param.trim().length() == 0)
			return true;
		return false;
	}

}
