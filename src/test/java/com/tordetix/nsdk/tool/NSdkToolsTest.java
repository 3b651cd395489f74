/*
 * Robolectric tests for the static helpers of NSdkTools, grouped as app info, device info and
 * simple checks. Each test first plants state through shadows of the package manager, Wi-Fi,
 * telephony and connectivity services or the static Build fields, then asserts what the helpers
 * read back, so every arrange step must come before the helper call it feeds. The Application and
 * an Activity whose lifecycle was never run serve as the two contexts, so the helpers are shown to
 * accept either.
 */
package com.tordetix.nsdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class NSdkToolsTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void appInfo() throws Exception {
        ComponentName main = new ComponentName(app, "com.game.MainActivity");
        // A second activity without a launcher filter is registered too, so the lookup has to pick
        // the one carrying the MAIN/LAUNCHER filter rather than any registered activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, "com.game.Other"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertEquals("com.game.MainActivity", NSdkTools.findMainActivityName(app));
        // Only the simple name is passed, yet a match with com.game.MainActivity is expected;
        // PayActivity was never registered, so it must not match.
        assertTrue(NSdkTools.isHasActivity(app, "MainActivity"));
        assertFalse(NSdkTools.isHasActivity(app, "PayActivity"));

        // The shadow package manager hands back this same object, so the edits below show up in
        // the helpers' later reads and must happen before them.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 42;
        info.versionName = "4.2";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("channel", 7);
        assertEquals(42, NSdkTools.getVerCode(app));
        assertEquals("4.2", NSdkTools.getVerName(app));
        // The value was stored as the int 7 but comes back as the string "7", through either
        // context; an absent key gives a null reference rather than text.
        assertEquals("7", NSdkTools.getMetaData(activity, "channel"));
        assertEquals("7", NSdkTools.getMetaData(app, "channel"));
        assertNull(NSdkTools.getMetaData(activity, "missing"));
        assertNull(NSdkTools.getMetaData(app, "missing"));
    }

    @Test
    public void deviceInfo() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, (byte) 200}));
        shadowOf(wifiInfo).setMacAddress("");
        shadowOf(wifi).setConnectionInfo(wifiInfo);
        assertEquals("10.1.2.200", NSdkTools.getDeviceIP(app));
        // An empty MAC comes back as the four-letter text "null", not as a null reference, while a
        // real address further down is passed through unchanged.
        assertEquals("null", NSdkTools.getMacAddress(activity));
        shadowOf(wifiInfo).setMacAddress("aa:bb:cc:dd:ee:ff");
        assertEquals("aa:bb:cc:dd:ee:ff", NSdkTools.getMacAddress(activity));

        // Granted before the IMEI read, because the telephony service guards the device id with
        // this permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", NSdkTools.getDeviceImei(app));

        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        assertEquals("Pixel 9", NSdkTools.getSystemModel());
        assertEquals("15", NSdkTools.getSystemVersion());
    }

    @Test
    public void checks() {
        // Robolectric's connectivity service starts out with an active network, and clearing it
        // makes the helper report that no network is available.
        assertTrue(NSdkTools.isNetworkAvailable(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NSdkTools.isNetworkAvailable(app));

        assertTrue(NSdkTools.isNullOrEmpty(null));
        // A string of whitespace alone counts as empty.
        assertTrue(NSdkTools.isNullOrEmpty("  "));
        assertFalse(NSdkTools.isNullOrEmpty("word"));
    }
}
