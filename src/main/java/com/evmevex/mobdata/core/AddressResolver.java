/*
 * A subclass supplies onAddressResolved, which runs on the main thread after the lookup; call
 * execute with one Location, because only the first argument is read.
 */
package com.evmevex.mobdata.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Turns a location into the first line of its address off the main thread; null when there is no
 * location, no address or the geocoder fails.
 */
abstract class AddressResolver extends AsyncTask<Location, Void, String> {

	private final Context context;

	AddressResolver(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(Location... locations) {
		Location location = locations[0];
		if (location == null) {
			return null;
		}
		try {
			// At most one result is asked for, and only the first address line of that result is
			// kept.
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return (addresses == null || addresses.isEmpty()) ? null : addresses.get(0).getAddressLine(0);
		} catch (IOException e) {
			// An I/O failure of the geocoder, such as having no network, ends as null instead of
			// an exception.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String address) {
		onAddressResolved(address);
	}

	protected abstract void onAddressResolved(String address);
}
