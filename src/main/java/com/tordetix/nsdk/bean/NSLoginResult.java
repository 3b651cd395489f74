/*
 * Immutable login outcome handed to onLogin; the tests read sid from it after a login.
 */
package com.tordetix.nsdk.bean;

public class NSLoginResult {

	public final String uid;
	public final String sid;
	public final String msg;
	public final boolean success;

	public NSLoginResult(String uid, String sid, String msg, boolean success) {
		this.uid = uid;
		this.sid = sid;
		this.msg = msg;
		this.success = success;
	}
}
