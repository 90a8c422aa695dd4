/*
 * Base splash screen: shows the splash layout, lets the subclass run onSplashBefore at once, then
 * calls onSplashFinish SPLASH_DELAY ms later through a Handler on the main thread that runs
 * onCreate.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.fenbetra.mbzj.mi.R;

/**
 * 闪屏页面基类: 显示master_ui_splash, 先调用onSplashBefore, 停留SPLASH_DELAY毫秒后调用onSplashFinish
 */
public abstract class MSplashActivity extends Activity {
    /**
     * StartTest idles the main looper exactly this long before expecting the next activity.
     */
    private static final long SPLASH_DELAY = 2000;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.master_ui_splash);
	// Runs after setContentView, so a subclass can already find the splash views.
	onSplashBefore(this, savedInstanceState);
	new Handler().postDelayed(new Runnable() {
	    @Override
	    public void run() {
		onSplashFinish();
	    }
	}, SPLASH_DELAY);
    }
    
    protected abstract void onSplashBefore(Context context, Bundle savedInstanceState);
    
    protected abstract void onSplashFinish();
}
