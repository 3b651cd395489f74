/*
 * Singleton that holds the application context and drives every report. init copies the LogConfig
 * into SdkConfig and, when online, asks the server for its switch. Only a reply of status 1 makes
 * SwitchStatusTask call initReport, which starts the address lookup, caches the config and sends
 * the init report. The login, pay and role methods stamp the clock, check state, build a body and
 * pass it to report. report sends only while the network is up and switchStatus is 1, so reports
 * made before the switch reply are logged and dropped.
 */
package com.evmevex.mobdata.core;

import android.content.Context;
import android.text.TextUtils;

import com.evmevex.mobdata.bean.LogConfig;
import com.evmevex.mobdata.bean.PayData;
import com.evmevex.mobdata.bean.RoleData;
import com.evmevex.mobdata.util.Clock;
import com.evmevex.mobdata.util.ConfigCache;
import com.evmevex.mobdata.util.LocationUtils;
import com.evmevex.mobdata.util.Logger;
import com.evmevex.mobdata.report.ReportBuilder;

public class ReportManager {

	private static ReportManager instance = null;
	private Context appContext;

	/**
	 * Double-checked locking: the inner null check stops two threads that both passed the outer
	 * check from each creating an instance.
	 */
	public static ReportManager getInstance() {
		if (instance == null) {
			synchronized (ReportManager.class) {
				if (instance == null) {
					instance = new ReportManager();
				}
			}
		}
		return instance;
	}

	private ReportManager() {
	}

	public void init(Context context, LogConfig config) {
		// Clock and debug flag are set before the context check, so they take effect even when
		// init returns early on a null context.
		SdkConfig.clockTime = Clock.now();
		SdkConfig.debug = config.isDebug();

		if (context == null) {
			Logger.getInstance().error("init param- context is null");
			return;
		}
		// Keeping the application context rather than the one passed in means the long-lived
		// singleton holds no reference to an Activity.
		this.appContext = context.getApplicationContext();
		SdkConfig.gameId = config.getGameId();
		SdkConfig.packageId = config.getChannel();
		SdkConfig.channelId = config.getChannelId();
		SdkConfig.serverUrl = config.getServerUrl();
		SdkConfig.sdkVersion = config.getSdkVersion();
		if (Clock.isNetworkAvailable(appContext)) {
			new SwitchStatusTask(this, SdkConfig.getSwitchUrl(), config).execute(ReportBuilder.buildSwitchInitReport());
		}

	}

	protected void report(Context context, String reportBody, String bodyTag) {
		// switchStatus keeps whatever SwitchStatusTask last stored, and any value other than 1
		// blocks sending.
		if (Clock.isNetworkAvailable(context) && (SdkConfig.switchStatus == 1)) {
			new ReportTask(this, SdkConfig.getReportUrl(), bodyTag).execute(reportBody);
		} else {
			Logger.getInstance().error("Can't report Mobdata: Network Available=" + Clock.isNetworkAvailable(context) + " ||switch status =" + SdkConfig.switchStatus);
		}
	}

	protected void initReport(LogConfig config) {
		new GeocodeTask(this, appContext).execute(LocationUtils.getLocation(appContext));
		if ((config != null) && (appContext != null)) {
			ConfigCache.save(appContext);
		}

		Logger.getInstance().info("initReport switch :" + SdkConfig.switchStatus);

		report(appContext, ReportBuilder.buildInitReport(), "initReport");
	}

	public void payReport(PayData params) {
		SdkConfig.clockTime = Clock.now();
		checkState();
		if (params == null) {
			Logger.getInstance().error("payData is null");
			return;
		}
		Logger.getInstance().info("payReport switch :" + SdkConfig.switchStatus);

		report(appContext, ReportBuilder.buildPayReport(params), "payReport");
	}

	public void roleReport(RoleData params) {
		SdkConfig.clockTime = Clock.now();
		checkState();
		if (params == null) {
			Logger.getInstance().error("roleData is null");
			return;
		}
		Logger.getInstance().info("roleReport switch :" + SdkConfig.switchStatus);

		report(appContext, ReportBuilder.buildRoleReport(params), "roleReport");
	}

	public void loginReport(String userId) {
		SdkConfig.clockTime = Clock.now();
		checkState();
		// A null or empty userId is logged but not rejected; the login report is still sent, with
		// userId set to "".
		if (TextUtils.isEmpty(userId)) {
			Logger.getInstance().error("loginData: userId is empty ");
			userId = "";
		}
		
		SdkConfig.userId = userId;
		Logger.getInstance().info("loginReport switch :" + SdkConfig.switchStatus);

		report(appContext, ReportBuilder.buildLoginReport(), "loginReport");
	}

	/**
	 * Only logs when the context is missing and does not stop the caller. Location is refreshed
	 * only once both a location and an address are known.
	 */
	protected void checkState() {
		if (this.appContext == null) {
			Logger.getInstance().error("init param- activity is null");
		} else if ((SdkConfig.location != null) && (SdkConfig.address != null))
			LocationUtils.refresh();
	}
}
