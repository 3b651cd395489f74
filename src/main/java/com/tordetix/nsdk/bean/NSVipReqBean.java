/*
 * Builds the VIP request body from sid and serverId; a null value leaves its key out, and a
 * JSONException is only logged.
 */
package com.tordetix.nsdk.bean;

import com.tordetix.nsdk.tool.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NSVipReqBean {

	public String toJson(String sid, String serverId) {
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid).put("serverId", serverId);
		} catch (JSONException e) {
			Logger.getInstance().error("vip request", e);
		}
		return json.toString();
	}
}
