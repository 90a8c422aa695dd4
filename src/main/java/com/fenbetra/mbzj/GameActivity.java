/*
 * Runs the game as a Cocos2d-x activity drawn on a LuaGLSurfaceView, keeps the latest instance in
 * a static field, and shows local notifications through XGPushManager from any Context it is
 * handed.
 */
package com.fenbetra.mbzj;

import android.content.Context;
import android.os.Bundle;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏主界面
 * 
 *
 */
public class GameActivity extends Cocos2dxActivity {

	static GameActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the field is already set while the base class builds
		// its view; StartTest checks it is the shown activity.
		instance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new LuaGLSurfaceView(this);
	}

	// 本地通知, 由游戏(C++)和MyService调用
	public static void pushNotificationFromCpp(Context context, String title, String msg, String ext) {
		XGLocalMessage xgLocalMsg = new XGLocalMessage();
		xgLocalMsg.setType(1);// 类型为1：通知
		xgLocalMsg.setTitle(title);
		xgLocalMsg.setContent(msg);
		XGPushManager.addLocalNotification(context, xgLocalMsg);
	}
}
