/*
 * Application subclass that keeps itself in a static field and, after the base onCreate,
 * initializes MasterSDK in landscape with debug off.
 */
package com.fenbetra.mbzj;

import com.lib.master.sdk.MasterApplication;
import com.lib.master.sdk.MasterSDK;
import com.master.model.MasterConfig;

/**
 * sdk Application
 * 
 *
 */
public class MyApplication extends MasterApplication {

	/**
	 * Null until onCreate runs, so getApplication returns null before that.
	 */
	private static MyApplication mApp;

	public static MyApplication getApplication() {
		return mApp;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        MasterConfig config = new MasterConfig();
        config.setLandscape(true);
        config.setDebug(false);
        MasterSDK.getInstance().initApplication(this, config);
    }

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
