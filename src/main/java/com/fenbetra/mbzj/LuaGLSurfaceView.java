/*
 * Cocos2d-x GL surface that sends the back key into the MasterSDK quit flow and lets the SDK
 * decide whether the game exits.
 */
package com.fenbetra.mbzj;

import android.content.Context;
import android.view.KeyEvent;

import com.lib.master.sdk.MasterSDK;
import com.master.callback.MasterQuitCallBack;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
  
	// ===========================================================
	// Constructors
	// ===========================================================

	public LuaGLSurfaceView(Context context) {
		super(context);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 // Hands the choice to MasterSDK's quit dialog. Cancel does nothing, so the game keeps
			 // running.
			 MasterSDK.getInstance().quit(GameActivity.instance,
					 new MasterQuitCallBack() {
						 @Override
						 public void cancel() {
						 }
						 @Override
						 public void quit() {
			          		// Shuts down in order: the native side first, then the activity, then
			          		// the process. System.exit(0) ends the process, so nothing placed
			          		// after it would run.
			          		NativeConnector.exitApplication();
			          		GameActivity.instance.finish();
			              	System.exit(0);
						}
					 });
		}
		// Every key, including back, still reaches the base class.
		return super.onKeyDown(keyCode, event);
	}
}
