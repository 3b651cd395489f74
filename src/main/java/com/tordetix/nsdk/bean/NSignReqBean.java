/*
 * A Builder gathers uid, price and extend, and build writes them once into a fresh bean's body,
 * which toJson serializes; a null uid or extend leaves that key out.
 */
package com.tordetix.nsdk.bean;

import com.tordetix.nsdk.tool.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order request that the back end signs.
 */
public class NSignReqBean {

	private final JSONObject body = new JSONObject();

	public String toJson() {
		return body.toString();
	}

	public static class Builder {

		public String uid;
		/**
		 * Hundredths, as in NSPayInfo, so 1050 is sent as 1050.
		 */
		public int price;
		/** Channel data, filled by the adapter's updateReqBean. */
		public String extend;

		public NSignReqBean build() {
			NSignReqBean bean = new NSignReqBean();
			try {
				bean.body.put("uid", uid).put("price", price).put("extend", extend);
			} catch (JSONException e) {
				Logger.getInstance().error("order request", e);
			}
			return bean;
		}
	}
}
