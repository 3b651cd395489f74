/*
 * Carries one role event for a role report: the kind of event, the user and role, the role's level
 * and creation time, its zone and an extra field. All values are text, and none are checked here.
 */
package com.evmevex.mobdata.bean;

public class RoleData {

    /**
     * Picks the event: in the tests "1" is reported as role_enterGame and "4" as role_leave, whose
     * report carries the time since the enter, such as 3ms.
     */
    private String roleType;
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String creatCTime;
    private String zoneId;
    private String zoneName;
    private String ext;

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getCreatCTime() {
        return creatCTime;
    }

    public void setCreatCTime(String creatCTime) {
        this.creatCTime = creatCTime;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
