/*
 * getLocation stores the Context in a static field that refresh then reads, so getLocation must be
 * called first; both leave their result in SdkConfig.location.
 */
package com.evmevex.mobdata.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.evmevex.mobdata.core.SdkConfig;

public class LocationUtils {

	private static Context context;

	/**
	 * The last known location, from the network provider, else GPS; null when there is none or it
	 * is not permitted.
	 */
	public static Location getLocation(Context context) {
		LocationUtils.context = context;
		refresh();
		return SdkConfig.location;
	}

	public static void refresh() {
		Location location = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException | IllegalArgumentException e) {
			// A denied permission or an unknown provider is logged here and leaves location null.
			Logger.getInstance().error("no location: " + e.getMessage());
		}
		// Written even when null, so a failed refresh clears any older location.
		SdkConfig.location = location;
	}
}
