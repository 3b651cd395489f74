/*
 * Sends one report body to the report URL and logs the outcome, prefixing each log line with the
 * tag that names the report kind.
 */
package com.evmevex.mobdata.core;

import com.evmevex.mobdata.util.Logger;
import com.evmevex.mobdata.report.JsonHttpTask;

import org.json.JSONException;
import org.json.JSONObject;

class ReportTask extends JsonHttpTask {
	final ReportManager owner;
	final String tag;

	ReportTask(ReportManager owner, String url, String bodyTag) {
		super(url);
		this.owner = owner;
		this.tag = bodyTag;
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.getInstance().error(this.tag + "Error:" + errorMsg);
	}

	@Override
	protected void onSuccess(JSONObject data) throws JSONException {
		// getString throws JSONException when "status" or "msg" is absent, and the throws clause
		// passes it up to JsonHttpTask.
		String status = data.getString("status");
		String msgData = data.getString("msg");

		Logger.getInstance().info(this.tag + "current time report:" + status + "||" + msgData);
	}
}
