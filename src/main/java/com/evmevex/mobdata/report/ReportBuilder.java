/*
 * Builds the request bodies for SDK reports from SdkConfig values and from caller-supplied pay and
 * role data. Most builders join fixed fields with "|" into one content string, then wrap it in a
 * JSON object with the report version and a type code: "1" init, "2" login, "3" role, "4" pay. The
 * switch-init body is plain JSON with only gameId and channelId. Each builder logs its result
 * through Logger before returning it. Role reports share static state: an enter event records a
 * start time, and a later leave event turns it into a duration that later role reports carry.
 */
package com.evmevex.mobdata.report;

import com.evmevex.mobdata.bean.PayData;
import com.evmevex.mobdata.bean.RoleData;
import com.evmevex.mobdata.core.SdkConfig;
import com.evmevex.mobdata.util.Clock;
import com.evmevex.mobdata.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼接上报内容，拼接公共上报参数
 */
public class ReportBuilder {

    /**
     * Last duration computed on a leave event; it stays null until one occurs, and StringBuilder
     * then appends the text "null".
     */
    private static String roleDuration;

    /**
     * Millisecond timestamps from System.currentTimeMillis; enterTime is 0 until the first enter
     * event.
     */
    private static long enterTime;
    private static long leaveTime;

    /**
     * 构建开关初始化上报参数（gameId、channelId）
     */
    public static String buildSwitchInitReport() {
        JSONObject jsonContent = new JSONObject();
        // A JSONException from put is only printed, so the method still returns whatever fields
        // were added.
        try {
            jsonContent.put("gameId", SdkConfig.gameId);
            jsonContent.put("channelId", SdkConfig.channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().log("switchInitReport Params:" + jsonContent.toString());

        return jsonContent.toString();
    }

    /**
     * Field order is the format: header, source, "core_pay", time, "pay_act", device fields,
     * gameId, packageId, then the PayData values; inserting or moving a field shifts every later
     * position in the joined string.
     */
    public static String buildPayReport(PayData payData) {
        JSONObject jsonReport = new JSONObject();
        StringBuilder sb = new StringBuilder();
        sb.append(SdkConfig.reportHeader).append("|");
        sb.append(SdkConfig.reportSource).append("|");
        sb.append("core_pay").append("|");
        sb.append(Clock.getCurrentTime()).append("|");
        sb.append("pay_act").append("|");
        sb.append(SdkConfig.deviceId).append("|");
        sb.append(SdkConfig.deviceModel).append("|");
        sb.append(SdkConfig.osVersion).append("|");
        sb.append(SdkConfig.gameId).append("|");
        sb.append(SdkConfig.packageId).append("|");
        sb.append(payData.getUserId()).append("|");
        sb.append(payData.getRoleId()).append("|");
        // Pipes are removed from the role name so it cannot add extra separators; a null name
        // throws NullPointerException here.
        sb.append(payData.getRoleName().replace("|", "")).append("|");
        sb.append(payData.getRoleLevel()).append("|");
        sb.append(payData.getProductId()).append("|");
        sb.append(payData.getProductName()).append("|");
        sb.append(payData.getProductDesc()).append("|");
        sb.append(payData.getPrice()).append("|");
        sb.append(payData.getRatio()).append("|");
        sb.append(payData.getBuyNum()).append("|");
        sb.append(payData.getCoinNum()).append("|");
        sb.append(payData.getZoneId()).append("|");
        sb.append(payData.getExtend()).append("|");
        // The last field has no trailing separator, so n fields give n-1 pipes.
        sb.append(payData.getPrivateField());

        try {
            jsonReport.put("version", SdkConfig.reportVersion);
            // Type "4" marks a pay report; the type codes in this class run from 1 to 4.
            jsonReport.put("type", "4");
            jsonReport.put("content", sb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().log("PayReport Params:" + jsonReport.toString());

        return jsonReport.toString();
    }

    /**
     * Role report of type "3"; the event name sits between "role_act" and the device id, and the
     * last field is the shared roleDuration.
     */
    public static String buildRoleReport(RoleData roleData) {

        JSONObject jsonReport = new JSONObject();

        StringBuilder sb = new StringBuilder();
        sb.append(SdkConfig.reportHeader).append("|");
        sb.append(SdkConfig.reportSource).append("|");
        sb.append("core_role").append("|");
        sb.append(Clock.getCurrentTime()).append("|");
        sb.append("role_act").append("|");
        // roleEventName runs here, before roleDuration is appended below, so a leave report
        // already carries the duration it has just computed; moving this call after that append
        // would send the previous value.
        sb.append(roleEventName(roleData.getRoleType())).append("|");
        sb.append(SdkConfig.deviceId).append("|");
        sb.append(SdkConfig.deviceModel).append("|");
        sb.append(SdkConfig.osVersion).append("|");
        sb.append(SdkConfig.gameId).append("|");
        sb.append(roleData.getUserId()).append("|");
        sb.append(roleData.getRoleId()).append("|");
        sb.append(roleData.getRoleName().replace("|", "")).append("|");
        sb.append(roleData.getRoleLevel()).append("|");
        sb.append(roleData.getCreatCTime()).append("|");
        sb.append(roleData.getZoneId()).append("|");
        sb.append(roleData.getZoneName()).append("|");
        sb.append(roleData.getExt()).append("|");
        sb.append(roleDuration);

        try {
            jsonReport.put("version", SdkConfig.reportVersion);
            jsonReport.put("type", "3");
            jsonReport.put("content", sb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().log("RoleReport Params:" + jsonReport.toString());

        return jsonReport.toString();
    }

    /**
     * 判断roleEventType类型
     *
     * @param roleEventType 角色事件类型
     * @return role_enterGame=1,role_create=2,role_levelUp=3,role_leave=4,
     *
     */
    private static String roleEventName(String roleEventType) {
        // Maps codes "1" to "4" to event names and records timestamps as a side effect; any other
        // code gets the fallback name, and a null code throws NullPointerException at equals.
        String eventName;
        if (roleEventType.equals("1")) {
            eventName = "role_enterGame";
            enterTime = System.currentTimeMillis();
        } else if (roleEventType.equals("2")) {
            eventName = "role_create";
        } else if (roleEventType.equals("3")) {
            eventName = "role_levelUp";
        } else if (roleEventType.equals("4")) {
            eventName = "role_leave";
            leaveTime = System.currentTimeMillis();
            // The millisecond difference is divided by 1000 with integer division and then
            // suffixed: enter at 2000 and leave at 9500 gives 7500 / 1000 = 7, stored as "7ms".
            // With no enter event before it, enterTime is 0 and the value counts from the epoch.
            roleDuration = ((leaveTime - enterTime) / 1000) + "ms";
        } else {
            eventName = "未传值";
        }

        return eventName;
    }

    /**
     * 构建初始化上报消息内容，上报类型1
     */
    public static String buildInitReport() {

        // The type "1" init report carries the widest device set (IMEI, MAC, Android ID, brand,
        // screen, network, operator) plus package, app and SDK versions, each read from SdkConfig
        // as it stands at call time.
        JSONObject jsonReport = new JSONObject();
        StringBuilder sb = new StringBuilder();
        sb.append(SdkConfig.reportHeader).append("|");
        sb.append(SdkConfig.reportSource).append("|");
        sb.append("core_init").append("|");
        sb.append(Clock.getCurrentTime()).append("|");
        sb.append("model_open").append("|");
        sb.append(SdkConfig.deviceId).append("|");
        sb.append(SdkConfig.deviceModel).append("|");
        sb.append(SdkConfig.osVersion).append("|");
        sb.append(SdkConfig.imei).append("|");
        sb.append(SdkConfig.mac).append("|");
        sb.append(SdkConfig.androidId).append("|");
        sb.append(SdkConfig.deviceBrand).append("|");
        sb.append(SdkConfig.screenSize).append("|");
        sb.append(SdkConfig.networkType).append("|");
        sb.append(SdkConfig.operatorName).append("|");
        sb.append(SdkConfig.packageName).append("|");
        sb.append(SdkConfig.packageId).append("|");
        sb.append(SdkConfig.appVersionName).append("|");
        sb.append(SdkConfig.appVersionCode).append("|");
        sb.append(SdkConfig.sdkVersion);

        try {
            jsonReport.put("version", SdkConfig.reportVersion);
            jsonReport.put("type", "1");
            jsonReport.put("content", sb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().log("InitReport Params:" + jsonReport.toString());

        return jsonReport.toString();
    }

    /**
     * 构建登录上报消息内容，上报类型2
     */
    public static String buildLoginReport() {
        // Login report of type "2"; userId and loginUserName are read from SdkConfig at call time,
        // so if they are not set yet their current values are appended, and null becomes the text
        // "null".
        JSONObject jsonReport = new JSONObject();
        StringBuilder sb = new StringBuilder();
        sb.append(SdkConfig.reportHeader).append("|");
        sb.append(SdkConfig.reportSource).append("|");
        sb.append("core_login").append("|");
        sb.append(Clock.getCurrentTime()).append("|");
        sb.append("sdk_login").append("|");
        sb.append(SdkConfig.deviceId).append("|");
        sb.append(SdkConfig.deviceModel).append("|");
        sb.append(SdkConfig.osVersion).append("|");
        sb.append(SdkConfig.gameId).append("|");
        sb.append(SdkConfig.packageId).append("|");
        sb.append(SdkConfig.userId).append("|");
        sb.append(SdkConfig.loginUserName);

        try {
            jsonReport.put("version", SdkConfig.reportVersion);
            jsonReport.put("type", "2");
            jsonReport.put("content", sb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().log("LoginReport Params:" + jsonReport.toString());

        return jsonReport.toString();
    }
}
