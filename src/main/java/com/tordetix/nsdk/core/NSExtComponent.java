/*
 * Extra channel calls; their results reach the game through NSdkExt, so vipinfo, for example,
 * gives 42 before a login.
 */
package com.tordetix.nsdk.core;

import android.app.Activity;

import com.tordetix.nsdk.bean.NSRoleInfo;

public abstract class NSExtComponent {

	public abstract void vipinfo(Activity activity, String serverId);

	public abstract void submitLoginGameRole(Activity activity, NSRoleInfo roleInfo);
}
