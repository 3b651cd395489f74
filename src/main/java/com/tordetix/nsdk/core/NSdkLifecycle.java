/*
 * Each method mirrors the Activity callback of the same name, with that Activity added as the
 * first argument so one implementation can serve any Activity. It declares signatures only and
 * keeps no state.
 */
package com.tordetix.nsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game's Activity hands its lifecycle on through these.
 */
public interface NSdkLifecycle {

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onStart(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onBackPressed(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);
}
