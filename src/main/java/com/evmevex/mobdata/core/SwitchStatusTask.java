/*
 * Fetches the server switch and strategy during init and stores them in SdkConfig. A switch of 1
 * starts the init report through the owning ReportManager. A failed request sets the switch to 0,
 * so report sends nothing.
 */
package com.evmevex.mobdata.core;

import com.evmevex.mobdata.bean.LogConfig;
import com.evmevex.mobdata.util.Logger;
import com.evmevex.mobdata.report.JsonHttpTask;

import org.json.JSONObject;

class SwitchStatusTask extends JsonHttpTask {

	final ReportManager owner;
	final LogConfig config;

	SwitchStatusTask(ReportManager owner, String url, LogConfig config) {
		super(url);
		this.owner = owner;
		this.config = config;
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.getInstance().error("get switch status error:" + errorMsg);
		SdkConfig.switchStatus = 0;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		try {
			// optInt yields 0 when a key is missing or not numeric, so a reply without "status"
			// leaves reporting off.
			SdkConfig.switchStatus = data.optInt("status");
			SdkConfig.strategy = data.optInt("strategy");

			Logger.getInstance().info("Mobdata get switch status result:" + SdkConfig.switchStatus + "||" + SdkConfig.strategy);

			// Reporting is only enabled when the server switch is on
			if (SdkConfig.switchStatus == 1)
				this.owner.initReport(this.config);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
