/*
 * A submitted role; the level and the ext time are text here and reach the channel as numbers.
 */
package com.tordetix.nsdk.bean;

public class NSRoleInfo {

	public String roleId;
	public String roleName;
	public String roleLevel;
	/** JSON, such as {"roleCTime":"1700000000"}. */
	public String ext;
	public String zoneId;
	public String zoneName;
}
