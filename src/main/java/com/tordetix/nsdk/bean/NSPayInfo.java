/*
 * A payment the game asks for; BaseNSdk.pay copies uid and price into the order request.
 */
package com.tordetix.nsdk.bean;

public class NSPayInfo {

	public String uid;
	/** In hundredths: 1050 is 10.50. */
	public int price;
	public String roleName;
	/** Handed back to the game's server with the payment. */
	public String privateField;
}
