/*
 * Splash screen that initializes MasterSDK before the splash shows. When the splash ends it starts
 * GameActivity and finishes itself, so back does not return to it.
 */
package com.fenbetra.mbzj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.master.sdk.MSplashActivity;
import com.lib.master.sdk.MasterSDK;

/**
 * 闪屏页面
 * 
 *
 */
public class SplashActivity extends MSplashActivity {

	@Override
	protected void onSplashBefore(Context context, Bundle savedInstanceState) {
		MasterSDK.getInstance().initSDK(this);
	}

	@Override
	protected void onSplashFinish() {
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);

		finish();
	}
}
