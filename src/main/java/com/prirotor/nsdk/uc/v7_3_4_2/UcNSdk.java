/*
 * Adapts UCGameSdk to the BaseNSdk and NSdkLifecycle contracts. Calls go out through
 * UCGameSdk.defaultSdk(), and results come back as events on a receiver that init registers. Each
 * event becomes a numeric nsdk callback and may change the inherited state (Default, Initing,
 * Inited, Login, Logined). init must run before login and pay, since it stores the config later
 * read for appid and starts SDK initialization on the UI thread. A successful login stores the
 * session id in AccountInfo, where the extension component reads it for VIP requests, and
 * onDestroy unregisters the receiver.
 */
package com.prirotor.nsdk.uc.v7_3_4_2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.tordetix.nsdk.C;
import com.tordetix.nsdk.NSdkExt;
import com.tordetix.nsdk.SDKState;
import com.tordetix.nsdk.core.BaseNSdk;
import com.tordetix.nsdk.core.NSExtComponent;
import com.tordetix.nsdk.core.NSdkLifecycle;
import com.tordetix.nsdk.bean.NSLoginResult;
import com.tordetix.nsdk.bean.NSPayInfo;
import com.tordetix.nsdk.bean.NSRoleInfo;
import com.tordetix.nsdk.bean.NSVipReqBean;
import com.tordetix.nsdk.bean.NSignReqBean;
import com.tordetix.nsdk.tool.HttpTask;
import com.tordetix.nsdk.tool.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class UcNSdk extends BaseNSdk implements NSdkLifecycle {

    /**
     * Map passed to init: read there for gameID, cpId and landscape, and later for appid when the
     * pay request is built, so it is null until init runs.
     */
    private Map<String, String> config;
    /**
     * Launch data from the starting intent, passed to the SDK as pullup_info only when it is
     * non-null.
     */
    String pullUpInfo;

    // 游戏参数
    GameParamInfo gameParamInfo = null;
    Logger logger = null;
    // 注册监听
    SDKEventReceiver eventReceiver = null;

    public UcNSdk() {
        logger = Logger.getInstance();
        // Created once here and filled in init, so calling init again overwrites the same object.
        gameParamInfo = new GameParamInfo();

    }

    /**
     * 初始化
     */
    @Override
    public void init(final Activity activity, Map<String, String> config) {

        Intent intent = activity.getIntent();
        pullUpInfo = intent.getDataString();
        // Falls back to the "data" extra when the intent has no data URI; both may be null.
        if (TextUtils.isEmpty(pullUpInfo)) {
            pullUpInfo = intent.getStringExtra("data");
        }
        logger.info("==== 初始化接口 ====" + pullUpInfo);
        this.config = config;
        // Receiver creation, registration and initSdk all run on the UI thread, so init may return
        // before them when called from another thread; the init result always arrives through a
        // callback.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Each handler maps one SDK event number to an nsdk code: init 10/11, login 20/21,
                // logout 60, exit 50, exit cancelled 51, order created 30, order abandoned 32.
                eventReceiver = new SDKEventReceiver() {
                    /**
                     * 初始化成功
                     */
                    @Subscribe(event = 1)
                    private void onInitSucc() {
                        // Success is re-posted to the UI thread before state changes, while the
                        // failure handler below notifies on whatever thread delivers the event.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                logger.info("初始化成功");
                                state = SDKState.Inited;
                                nsdk.onInitCallback(10, "初始化成功", state);
                            }
                        });
                    }

                    /**
                     * 初始化失败
                     *
                     * @param data 失败信息
                     */
                    @Subscribe(event = 2)
                    private void onInitFailed(String data) {
                        logger.info("初始化失败");
                        // Failure puts state back to Default, the same value used when initSdk
                        // throws below.
                        state = SDKState.Default;
                        nsdk.onInitCallback(11, "初始化失败", state);
                    }

                    /**
                     * 登录成功，保存sid
                     *
                     * @param sid 登录成功后的SessionID
                     */
                    @Subscribe(event = 4)
                    private void onLoginSucc(String sid) {
                        state = SDKState.Logined;
                        // vipinfo reads the sid from AccountInfo; the sid is also passed as the
                        // second NSLoginResult argument, with an empty first one.
                        AccountInfo.instance().setSid(sid);
                        nsdk.onLoginCallback(20, new NSLoginResult("", sid, "登录成功", true),
                                state);
                    }

                    /**
                     * 登录失败
                     *
                     * @param data 失败信息
                     */
                    @Subscribe(event = 5)
                    private void onLoginFailed(String data) {
                        // A failed login leaves the SDK initialized, so state falls back to Inited
                        // rather than Default.
                        state = SDKState.Inited;
                        NSLoginResult result = new NSLoginResult("", "", "登录失败", false);
                        nsdk.onLoginCallback(21, result, state);
                    }

                    /**
                     * 退出成功
                     */
                    @Subscribe(event = 13)
                    private void onLogoutSucc() {
                        // A logout reported by the SDK becomes account-switch code 60, the same
                        // code accountSwitch sends.
                        nsdk.onAccountSwitchCallBack(60, "退出成功");
                    }

                    /**
                     * 退出失败
                     */
                    @Subscribe(event = 14)
                    private void onLogoutFailed() {
                    }

                    /**
                     * 退出回调
                     */
                    @Subscribe(event = 15)
                    private void onExit(String data) {
                        // exit() sends no callback of its own; its outcome reaches the caller only
                        // here (50) or in the cancel handler (51).
                        nsdk.onExitCallBack(50, null);
                    }

                    /**
                     * 取消退出
                     */
                    @Subscribe(event = 16)
                    private void onExitCanceled(String data) {
                        nsdk.onExitCallBack(51, null);
                    }

                    /**
                     * 创建订单成功
                     */
                    @Subscribe(event = 7)
                    private void onCreateOrderSucc(OrderInfo orderInfo) {
                        // A null OrderInfo produces no callback.
                        if (orderInfo != null) {
                            nsdk.onPayCallback(30, "创建订单成功");
                        }
                    }

                    /**
                     * 用户放弃
                     */
                    @Subscribe(event = 8)
                    private void onPayUserExit(OrderInfo orderInfo) {
                        if (orderInfo != null) {
                            nsdk.onPayCallback(32, "取消订单");
                        }
                    }
                };
                // 注册监听sdk事件
                UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

                // Initing holds until an init event or the catch below replaces it.
                state = SDKState.Initing;
                // 创建初始化GameParamInfo
                gameParamInfo.setGameId(Integer.parseInt(config.get("gameID")));// 游戏ID号
                // gameID and cpId must be decimal integer strings: Integer.parseInt throws
                // NumberFormatException on null or non-numeric text, and nothing here catches it.
                gameParamInfo.setCpId(Integer.parseInt(config.get("cpId")));// CP的ID
                // Server id is fixed at 0 at init; zone ids are sent per role in
                // submitLoginGameRole.
                gameParamInfo.setServerId(0);// 服务器ID号

                // 显示支付记录按钮
                gameParamInfo.setEnablePayHistory(true);

                // 显示账号管理和切换账号按钮
                gameParamInfo.setEnableUserChange(true);

                // Boolean.parseBoolean is true only for "true", ignoring case, so a missing key or
                // any other value gives portrait.
                if (Boolean.parseBoolean(config.get("landscape"))) {
                    // 设置游戏横竖屏状态
                    gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
                } else {
                    gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
                }
                // 准备SDKParams参数
                SDKParams sdkParams = new SDKParams();
                if (pullUpInfo != null) {
                    sdkParams.put("pullup_info", pullUpInfo);
                }
                sdkParams.put("logLevel", UCLogLevel.WARN);// SDK日志等级
                sdkParams.put("debugMode", false);// 是否开启调试模式
                sdkParams.put("gameParams", gameParamInfo);

                // 初始化操作
                try {
                    // Only AliLackActivityException is caught, and it is reported as code 11, the
                    // same code the init-failed event sends.
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                } catch (AliLackActivityException e) {
                    state = SDKState.Default;
                    logger.error("UC 初始化失败" + e.getMessage());
                    nsdk.onInitCallback(11, "初始化失败", state);
                }
            }
        });
    }

    @Override
    public void login(Activity activity) {
        logger.info("==== 登录接口 ====");
        // If either exception is caught, login fails with code 21, as on the SDK's login-failed
        // event.
        state = SDKState.Login;
        try {
            // 登录
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliNotInitException e) {
            // When the SDK is not initialized, state drops to Default, as after a failed init.
            logger.error("AliNotInitException" + e.getMessage());
            state = SDKState.Default;
            nsdk.onLoginCallback(21, new NSLoginResult("", "", "登录失败", false), state);
        } catch (AliLackActivityException e) {
            logger.error("AliLackActivityException" + e.getMessage());
            // When the activity is missing, the SDK is still initialized, so state returns to
            // Inited.
            state = SDKState.Inited;
            nsdk.onLoginCallback(21, new NSLoginResult("", "", "登录失败", false), state);
        }
    }

    /**
     * Does nothing; only the SDK's logout-success event produces a callback (code 60).
     */
    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void showToolBar(Activity activity) {
    }

    @Override
    public void hideToolBar(Activity activity) {
    }

    @Override
    public void accountSwitch(Activity activity) {
        logger.info("==== 切换账号接口 ====");
        // Code 60 is sent before the new login starts, and that login then reports 20 or 21
        // through the events.
        nsdk.onAccountSwitchCallBack(60, "切换账号成功");
        login(activity);
    }

    @Override
    public void exit(final Activity activity) {
        logger.info("==== 退出接口 ====");
        // Any exception is only printed and sends no callback, so the caller hears back only
        // through events 15 and 16.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(activity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void updateReqBean(NSPayInfo payInfo, NSignReqBean.Builder reqBeanBuilder) {
        // Treats price as cents and builds extend as amount,roleName,uid,appid; price 1234 for
        // role R, uid U and appid A gives "12.34,R,U,A", and 100 gives amount "1.00".
        String format = "#.00";
        double d = payInfo.price / 100.0;
        // Needs the config stored by init; before that, config.get throws NullPointerException.
        reqBeanBuilder.extend = new DecimalFormat(format).format(d) + "," + payInfo.roleName + "," + payInfo.uid + ","
                + config.get("appid");
    }

    @Override
    protected void startPay(final Activity activity, NSPayInfo payInfo, String serverOrderId, String payToken) {
        logger.info("==== 支付接口 ====" + payInfo.uid + "||" + payToken);
        // An empty uid or pay token is only logged, with no pay callback.
        if (TextUtils.isEmpty(payInfo.uid) || TextUtils.isEmpty(payToken)) {
            logger.error("支付接口参数异常，uid=" + payInfo.uid + "||payToken=" + payToken);

        } else {
            // payToken 格式: sign,notifyUrl
            String[] tokens = payToken.split(",");
            // payToken must contain a comma: "S,N" gives sign S and notifyUrl N, and any text
            // after a second comma is ignored.
            Map<String, String> payInfoMap = new HashMap<String, String>();
            payInfoMap.put("callbackInfo", payInfo.privateField);
            payInfoMap.put("notifyUrl", tokens[1]);
            String format = "#.00";
            double d = payInfo.price / 100.0;
            // Same cents conversion as updateReqBean, so 990 becomes "9.90" in both the amount and
            // extend.
            payInfoMap.put("amount", new DecimalFormat(format).format(d));

            payInfoMap.put("cpOrderId", serverOrderId);
            payInfoMap.put("accountId", payInfo.uid);

            // MD5 names how the sign in tokens[0] was made; no sign is computed here.
            payInfoMap.put("signType", "MD5");

            SDKParams params = new SDKParams();
            params.putAll(payInfoMap);
            params.put("sign", tokens[0]);

            try {
                // Any exception from pay is reported as code 31 with its message; success and
                // cancellation come later through events 7 and 8.
                UCGameSdk.defaultSdk().pay(activity, params);
            } catch (Exception e) {
                e.printStackTrace();
                nsdk.onPayCallback(31, e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // eventReceiver is still null here if init's UI-thread task never ran.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
        eventReceiver = null;
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onBackPressed(Activity a) {

    }

    @Override
    public void onConfigurationChanged(Activity a, Configuration newConfig) {

    }

    /**
     * 扩展接口
     */
    @Override
    public NSExtComponent getNSExtComponent() {
        // Replaces the inherited extComponent with a new UCExtComponent on every call, then runs
        // the base method.
        extComponent = new UCExtComponent(this);
        return super.getNSExtComponent();
    }

    class UCExtComponent extends NSExtComponent {

        final UcNSdk sdk;

        UCExtComponent(UcNSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public void vipinfo(Activity ctx, String serverId) {
            // The request body is built from the stored sid and serverId, so a call before login
            // sends a null sid.
            new HttpTask(ctx, C.getVipInfoUrl(), "") {

                @Override
                protected void onHandleResult(JSONObject json) throws JSONException {
                    String code = json.getString("status");
                    // Status YHHQVIP_000 gives 40 with the vipinfo object as JSON text, or 41 if
                    // that text is empty; any other status gives 42 with the msg field.
                    if ("YHHQVIP_000".equals(code)) {
                        // 获取VIP信息成功
                        JSONObject vipinfo = json.getJSONObject("vipinfo");
                        if (vipinfo != null && !TextUtils.isEmpty(vipinfo.toString())) {
                            // 有VIP信息
                            NSdkExt.getInstance().getVipInfoCallBack(40, vipinfo.toString());
                        } else {
                            // 没有VIP信息
                            NSdkExt.getInstance().getVipInfoCallBack(41, "");
                        }
                    } else {
                        // 获取VIP信息失败
                        NSdkExt.getInstance().getVipInfoCallBack(42, json.getString("msg"));
                    }
                }

                @Override
                protected void onHandleError(String result) {
                    // 获取VIP信息失败
                    NSdkExt.getInstance().getVipInfoCallBack(42, result);
                }
            }.execute(new NSVipReqBean().toJson(AccountInfo.instance().getSid(), serverId));
        }

        @Override
        public void submitLoginGameRole(Activity activity, NSRoleInfo roleInfo) {
            sdk.logger.info("==== 提交角色信息接口 ====");
            // 提交角色信息
            SDKParams data = new SDKParams();
            data.put("roleId", roleInfo.roleId);
            data.put("roleName", roleInfo.roleName);
            // roleLevel must be a decimal integer string; Long.parseLong throws
            // NumberFormatException otherwise, and nothing here catches it.
            data.put("roleLevel", Long.parseLong(roleInfo.roleLevel));
            // roleCTime is optional: it is read from ext as JSON only when ext is non-empty, and a
            // JSON error just leaves it out of the submission.
            if (!TextUtils.isEmpty(roleInfo.ext)) {
                try {
                    sdk.logger.info("ext:" + roleInfo.ext);
                    String roleCTime = new JSONObject(roleInfo.ext).getString("roleCTime");
                    // A non-numeric roleCTime throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    data.put("roleCTime", Long.parseLong(roleCTime));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            data.put("zoneId", roleInfo.zoneId);
            data.put("zoneName", roleInfo.zoneName);
            // Submission failures are only logged, and no callback is sent whether submission
            // succeeds or fails.
            try {
                UCGameSdk.defaultSdk().submitRoleData(activity, data);
            } catch (IllegalArgumentException e) {
                sdk.logger.error("IllegalArgumentException" + e.getMessage());
            } catch (AliNotInitException e) {
                sdk.logger.error("AliNotInitException" + e.getMessage());
            } catch (AliLackActivityException e) {
                sdk.logger.error("AliLackActivityException" + e.getMessage());
            }
        }
    }

}
