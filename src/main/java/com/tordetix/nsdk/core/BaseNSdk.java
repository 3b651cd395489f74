/*
 * pay is the one shared flow. It puts uid and price into an order request, lets the channel add
 * its data, posts the body to C.getPayOrderUrl(), and on status 1 hands orderId and payToken to
 * startPay. A refusal, an HTTP error or an unreadable reply all end as pay callback 31, and pay
 * returns before any of this completes.
 */
package com.tordetix.nsdk.core;

import android.app.Activity;

import com.tordetix.nsdk.C;
import com.tordetix.nsdk.NSdk;
import com.tordetix.nsdk.SDKState;
import com.tordetix.nsdk.bean.NSPayInfo;
import com.tordetix.nsdk.bean.NSignReqBean;
import com.tordetix.nsdk.tool.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A channel's SDK as the game calls it; each channel adapter fills in the abstract methods.
 */
public abstract class BaseNSdk {

	protected NSdk nsdk = NSdk.getInstance();
	protected SDKState state = SDKState.Default;
	/**
	 * Set by the adapter; getNSExtComponent returns null until then.
	 */
	protected NSExtComponent extComponent;

	public abstract void init(Activity activity, Map<String, String> config);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void showToolBar(Activity activity);

	public abstract void hideToolBar(Activity activity);

	public abstract void accountSwitch(Activity activity);

	public abstract void exit(Activity activity);

	protected abstract void updateReqBean(NSPayInfo payInfo, NSignReqBean.Builder reqBeanBuilder);

	protected abstract void startPay(Activity activity, NSPayInfo payInfo, String serverOrderId, String payToken);

	public NSExtComponent getNSExtComponent() {
		return extComponent;
	}

	/**
	 * Asks the back end for an order, then hands its id and pay token to the channel's pay.
	 */
	public void pay(final Activity activity, final NSPayInfo payInfo) {
		NSignReqBean.Builder builder = new NSignReqBean.Builder();
		builder.uid = payInfo.uid;
		builder.price = payInfo.price;
		// Must run before build, so the extend that the channel sets is part of the posted body.
		updateReqBean(payInfo, builder);
		new HttpTask(activity, C.getPayOrderUrl(), "pay") {

			@Override
			protected void onHandleResult(JSONObject json) throws JSONException {
				// A missing status, orderId or payToken throws, and JsonHttpTask routes that
				// through onHandleError, so it also ends as 31.
				if (json.getInt("status") == 1) {
					startPay(activity, payInfo, json.getString("orderId"), json.getString("payToken"));
				} else {
					// The back end's msg is passed on, such as "an order needs uid and price" for
					// an empty uid in the tests.
					nsdk.onPayCallback(31, json.getString("msg"));
				}
			}

			@Override
			protected void onHandleError(String result) {
				nsdk.onPayCallback(31, result);
			}
		}.execute(builder.build().toJson());
	}
}
