/*
 * Resolves a location to an address in the background and stores the result in SdkConfig.address.
 */
package com.evmevex.mobdata.core;

import android.content.Context;

import com.evmevex.mobdata.util.Logger;

class GeocodeTask extends AddressResolver {

	final ReportManager owner;

	GeocodeTask(ReportManager owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onAddressResolved(String address) {
		// A missing address is stored as "" rather than null, which lets checkState treat the
		// address as known.
		if (address != null) {
			SdkConfig.address = address;
		} else {
			SdkConfig.address = "";
		}

		Logger.getInstance().info("geocode address");
	}
}
