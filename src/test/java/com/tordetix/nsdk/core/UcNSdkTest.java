/*
 * Drives UcNSdk through init, login, account switch, exit, pay, VIP info and role submit under
 * Robolectric, with a local BackEndServer answering order and VIP requests. The listener records
 * each callback in order as "code state" or "code message". assertCallbacks idles the main looper
 * and then compares the whole list, so each expected list repeats every earlier callback.
 * UCGameSdk and AccountInfo are shared across tests, so both are reset before each one.
 */
package com.tordetix.nsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.prirotor.nsdk.uc.v7_3_4_2.AccountInfo;
import com.prirotor.nsdk.uc.v7_3_4_2.UcNSdk;
import com.tordetix.nsdk.C;
import com.tordetix.nsdk.NSdk;
import com.tordetix.nsdk.NSdkListener;
import com.tordetix.nsdk.SDKState;
import com.tordetix.nsdk.bean.NSLoginResult;
import com.tordetix.nsdk.bean.NSPayInfo;
import com.tordetix.nsdk.bean.NSRoleInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackEndServer;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

@RunWith(RobolectricTestRunner.class)
public class UcNSdkTest {

    private static BackEndServer backEnd;
    private final List<String> callbacks = new ArrayList<>();
    private Activity activity;
    private UcNSdk sdk;
    private String sid;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = new BackEndServer(0);
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Before
    public void setUp() {
        // AsyncTasks run at once on the calling thread; their results wait until the main looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UCGameSdk.reset();
        AccountInfo.instance().setSid(null);
        // Order and VIP requests reach the local server through the URLs that C builds from this.
        C.serverUrl = "http://127.0.0.1:" + backEnd.port();
        NSdk.getInstance().setListener(new NSdkListener() {
            public void onInit(int code, String msg, SDKState state) {
                callbacks.add(code + " " + state);
            }

            public void onLogin(int code, NSLoginResult result, SDKState state) {
                // Kept so that the login test can compare it with the sid that AccountInfo stores.
                sid = result.sid;
                callbacks.add(code + " " + state);
            }

            public void onAccountSwitch(int code, String msg) {
                callbacks.add(String.valueOf(code));
            }

            public void onExit(int code, String msg) {
                callbacks.add(String.valueOf(code));
            }

            public void onPay(int code, String msg) {
                callbacks.add(code + " " + msg);
            }

            public void onVipInfo(int code, String msg) {
                callbacks.add(code + " " + msg);
            }
        });
        // init should pass this data URI on as pullup_info while the intent has no data extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=ad"));
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // A fresh adapter for each test, so its state starts at Default.
        sdk = new UcNSdk();
    }

    private void init() {
        Map<String, String> config = new HashMap<>();
        config.put("gameID", "123");
        config.put("cpId", "456");
        config.put("landscape", "true");
        config.put("appid", "app9");
        sdk.init(activity, config);
    }

    private void assertCallbacks(String... expected) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), callbacks);
    }

    @Test
    public void initGivesInitedAndHandsOnPullUpInfo() {
        init();
        assertCallbacks("10 Inited");
        assertEquals("game://open?from=ad", UCGameSdk.defaultSdk().initParams.get("pullup_info"));

        // A data extra on the intent takes over from the URI as pullup_info.
        activity.setIntent(new Intent().putExtra("data", "extra-data"));
        init();
        assertEquals("extra-data", UCGameSdk.defaultSdk().initParams.get("pullup_info"));
    }

    @Test
    public void loginGivesSidAndKeepsIt() {
        init();
        sdk.login(activity);
        assertCallbacks("10 Inited", "20 Logined");
        assertEquals(sid, AccountInfo.instance().getSid());
        assertTrue(sid.length() > 0);
    }

    @Test
    public void accountSwitchGives60ThenLogsInAgain() {
        init();
        sdk.accountSwitch(activity);
        // Switching reports 60 first and then logs in again, which gives 20 Logined.
        assertCallbacks("10 Inited", "60", "20 Logined");
    }

    @Test
    public void exitGives50() {
        init();
        sdk.exit(activity);
        assertCallbacks("10 Inited", "50");
    }

    @Test
    public void loginBeforeInitGives21() {
        // Login needs init first; calling it before init fails without moving the state.
        sdk.login(activity);
        assertCallbacks("21 Default");
        assertEquals(SDKState.Default, sdk.state);
    }

    @Test
    public void sdkEventsGiveTheirCodes() {
        init();
        UCGameSdk uc = UCGameSdk.defaultSdk();
        // Events map to codes: 2 gives 11 with state Default, 5 gives 21 with state Inited, 13
        // gives 60, and 16 gives 51.
        uc.sendEvent(2, "init failed");
        uc.sendEvent(5, "login failed");
        uc.sendEvent(13, null);
        uc.sendEvent(16, null);
        assertCallbacks("10 Inited", "11 Default", "21 Inited", "60", "51");
    }

    @Test
    public void eventsAfterDestroyReachNothing() {
        init();
        // After onDestroy, a later event, here 15, must reach no callback.
        sdk.onDestroy(activity);
        UCGameSdk.defaultSdk().sendEvent(15, null);
        assertCallbacks("10 Inited");
    }

    private NSPayInfo payInfo(String uid) {
        NSPayInfo pay = new NSPayInfo();
        pay.uid = uid;
        // 1050 hundredths must reach the channel as the amount "10.50".
        pay.price = 1050;
        pay.roleName = "hero";
        pay.privateField = "cp-data";
        return pay;
    }

    @Test
    public void payReachesUcPayWithTheBackEndsOrder() {
        init();
        sdk.pay(activity, payInfo("u1"));
        // Unless createsOrders is set, the pay ends with code 32 and the channel's message.
        assertCallbacks("10 Inited", "32 取消订单");
        SDKParams params = UCGameSdk.defaultSdk().payParams;
        assertEquals("10.50", params.get("amount"));
        assertEquals("u1", params.get("accountId"));
        assertEquals("cp-data", params.get("callbackInfo"));
        // cpOrderId carries the order id from the back end's reply to the order request.
        assertTrue(((String) params.get("cpOrderId")).startsWith("order"));
        assertTrue(((String) params.get("notifyUrl")).endsWith("/notify"));
        assertEquals(32, ((String) params.get("sign")).length());
    }

    @Test
    public void payGives30WhenUcCreatesTheOrderAnd31WhenTheBackEndRefuses() {
        init();
        // With createsOrders set, the first pay ends in 30; the second, with an empty uid, is
        // refused by the back end before the channel is reached, giving 31 and its msg.
        UCGameSdk.defaultSdk().createsOrders = true;
        sdk.pay(activity, payInfo("u1"));
        sdk.pay(activity, payInfo(""));
        assertCallbacks("10 Inited", "30 创建订单成功", "31 an order needs uid and price");
    }

    @Test
    public void vipInfoNeedsALogin() {
        init();
        // Before a login the adapter refuses with 42; after the login, the back end's reply body
        // is passed on whole as the message.
        sdk.getNSExtComponent().vipinfo(activity, "s1");
        assertCallbacks("10 Inited", "42 not logged in");
        sdk.login(activity);
        sdk.getNSExtComponent().vipinfo(activity, "s1");
        assertCallbacks("10 Inited", "42 not logged in", "20 Logined", "40 {\"serverId\":\"s1\",\"vipLevel\":0}");
    }

    @Test
    public void submitLoginGameRoleHandsNumbersToUc() {
        init();
        NSRoleInfo role = new NSRoleInfo();
        role.roleId = "r1";
        role.roleName = "hero";
        role.roleLevel = "12";
        role.ext = "{\"roleCTime\":\"1700000000\"}";
        role.zoneId = "z1";
        role.zoneName = "zone one";
        sdk.getNSExtComponent().submitLoginGameRole(activity, role);
        // The text "12" and ext's roleCTime "1700000000" must arrive as longs.
        assertEquals(12L, UCGameSdk.defaultSdk().role.get("roleLevel"));
        assertEquals(1700000000L, UCGameSdk.defaultSdk().role.get("roleCTime"));

        // With ext null, roleCTime is left out rather than sent as 0.
        role.ext = null;
        sdk.getNSExtComponent().submitLoginGameRole(activity, role);
        assertTrue(!UCGameSdk.defaultSdk().role.containsKey("roleCTime"));
    }
}
