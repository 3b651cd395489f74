/*
 * Narrows JsonHttpTask's callbacks to onHandleResult and onHandleError, and logs each failure with
 * the tag before passing it on.
 */
package com.tordetix.nsdk.tool;

import android.content.Context;

import com.evmevex.mobdata.report.JsonHttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a JSON body to the back end; tag names the request in the log.
 */
public abstract class HttpTask extends JsonHttpTask {

	private final String tag;

	public HttpTask(Context context, String url, String tag) {
		super(url);
		this.tag = tag;
	}

	@Override
	protected void onSuccess(JSONObject data) throws JSONException {
		// A JSONException thrown here goes back to JsonHttpTask, which sends it to onFailure and
		// so to onHandleError.
		onHandleResult(data);
	}

	@Override
	protected void onFailure(String errorMsg) {
		Logger.getInstance().error(tag + " error: " + errorMsg);
		onHandleError(errorMsg);
	}

	protected abstract void onHandleResult(JSONObject json) throws JSONException;

	protected abstract void onHandleError(String result);
}
