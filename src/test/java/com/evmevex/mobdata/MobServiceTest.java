/*
 * Runs MobService against a local BackEndServer under Robolectric and reads back the '|'-joined
 * reports the server received. AsyncTasks run at once on the calling thread, and idling the main
 * looper delivers their results, so each step that posts is followed by idle() before its checks.
 * The server lives for the whole class while its lists are cleared per test, and every test starts
 * with init, which leaves one init report of type 1.
 */
package com.evmevex.mobdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.evmevex.mobdata.bean.LogConfig;
import com.evmevex.mobdata.bean.PayData;
import com.evmevex.mobdata.bean.RoleData;
import com.evmevex.mobdata.report.JsonHttpTask;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import backend.BackEndServer;

@RunWith(RobolectricTestRunner.class)
public class MobServiceTest {

    private static BackEndServer backEnd;
    private Application app;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // Given 0, the server's actual port is read back through port() whenever a URL is built.
        backEnd = new BackEndServer(0);
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Before
    public void setUp() {
        // AsyncTasks run in line; the main looper then delivers their results
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // Cleared for each test so that counts, such as the single init report, do not depend on
        // test order.
        backEnd.reports.clear();
        backEnd.gamesOff.clear();
    }

    private void init(String gameId) {
        LogConfig config = new LogConfig();
        config.setDebug(true);
        config.setGameId(gameId);
        config.setChannel("channel7");
        config.setChannelId("7");
        config.setServerUrl("http://127.0.0.1:" + backEnd.port());
        config.setSdkVersion("1.0.0");
        MobService.init(app, config);
        // Delivers the replies to the requests that init started, and runs whatever those start,
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] lastReport(String type) throws Exception {
        // Only the newest report is checked; with no report at all the index is -1 and the test
        // fails here.
        JSONObject report = backEnd.reports.get(backEnd.reports.size() - 1);
        assertEquals(type, report.getString("type"));
        // A limit of -1 keeps trailing empty fields, so a report whose last fields are blank still
        // splits into its full count, such as 20 for init.
        return report.getString("content").split("\\|", -1);
    }

    @Test
    public void initPostsInitReportWithDeviceFields() throws Exception {
        init("game1");
        assertEquals(1, backEnd.reports.size());
        String[] fields = lastReport("1");
        assertEquals(20, fields.length);
        // The text null here would mean a null value had been joined into the report.
        assertNotEquals("null", fields[5]);
        assertEquals(Build.MODEL, fields[6]);
        assertEquals(app.getPackageName(), fields[15]);
        assertEquals("channel7", fields[16]);
        assertEquals("1.0.0", fields[19]);
    }

    @Test
    public void loginReportCarriesUserId() throws Exception {
        init("game1");
        MobService.loginReport("user42");
        shadowOf(Looper.getMainLooper()).idle();
        String[] fields = lastReport("2");
        assertEquals("user42", fields[10]);
        assertEquals("channel7", fields[9]);
    }

    @Test
    public void payReportDropsBarsFromRoleName() throws Exception {
        init("game1");
        PayData pay = new PayData();
        pay.setUserId("user42");
        // A bar would add a field to the '|'-joined content, so the count must still be 24 and the
        // name must read heroone.
        pay.setRoleName("hero|one");
        pay.setPrice("6.00");
        MobService.payReport(pay);
        shadowOf(Looper.getMainLooper()).idle();
        String[] fields = lastReport("4");
        assertEquals(24, fields.length);
        assertEquals("heroone", fields[12]);
        assertEquals("6.00", fields[17]);
    }

    @Test
    public void roleLeaveAfterEnterCarriesDuration() throws Exception {
        init("game1");
        RoleData role = new RoleData();
        role.setRoleName("hero");
        role.setRoleType("1");
        MobService.roleReport(role);
        role.setRoleType("4");
        MobService.roleReport(role);
        shadowOf(Looper.getMainLooper()).idle();
        String[] fields = lastReport("3");
        assertEquals("role_leave", fields[5]);
        // The two calls run back to back, so the duration is a single digit followed by ms, such
        // as 3ms; the field doubles as the failure message.
        assertTrue(fields[18], fields[18].matches("\\dms"));
        // Index 1 is the enter report, because init's report is at index 0.
        assertEquals("role_enterGame", backEnd.reports.get(1).getString("content").split("\\|")[5]);
    }

    @Test
    public void nothingIsSentWithSwitchOffOrNoNetwork() {
        // With game2 in gamesOff, the test expects nothing to be posted, not even the init report,
        // because the switch is off.
        backEnd.gamesOff.add("game2");
        init("game2");
        MobService.loginReport("user42");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backEnd.reports.isEmpty());

        // Re-running init for game1 posts its one init report; with the active network then
        // removed, the login report must not be sent.
        init("game1");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MobService.loginReport("user42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backEnd.reports.size());
    }

    @Test
    public void nullPayOrRoleDataSendsNothing() {
        init("game1");
        // Null data must be dropped without an exception, which leaves only the init report.
        MobService.payReport(null);
        MobService.roleReport(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backEnd.reports.size());
    }

    @Test
    public void non200OrNonJsonReplyReachesOnFailure() throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        plain.start();
        List<String> failures = new ArrayList<>();
        // The first URL is a path the back end answers with 404; the second is a server that
        // replies 200 with the text ok, which is not JSON.
        for (String url : new String[] {"http://127.0.0.1:" + backEnd.port() + "/missing",
                "http://127.0.0.1:" + plain.getAddress().getPort() + "/"}) {
            new JsonHttpTask(url) {
                @Override
                protected void onSuccess(JSONObject data) {
                    failures.add("success");
                }

                @Override
                protected void onFailure(String errorMsg) {
                    failures.add(errorMsg);
                }
            }.execute("{}");
        }
        shadowOf(Looper.getMainLooper()).idle();
        plain.stop(0);
        assertEquals(2, failures.size());
        assertTrue(failures.get(0), failures.get(0).startsWith("HTTP 404"));
        // A 200 whose body is not JSON must fail as well, and must not reach onSuccess.
        assertNotEquals("success", failures.get(1));
    }
}
