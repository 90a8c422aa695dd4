package com.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterInvalidCallBack;
import com.master.callback.MasterLoginCallBack;
import com.master.callback.MasterPayCallBack;
import com.master.callback.MasterQuitCallBack;
import com.master.model.MasterConfig;
import com.master.model.MasterGotPayInfo;
import com.master.model.MasterGotUserPlatformInfo;
import com.master.model.MasterPayInfo;
import com.master.model.MasterUserInfo;

/**
 * Entry points the host game calls. Per the comments below, initApplication comes first and
 * initSDK before entering the game.
 */
public interface MasterApi {
	
	/**
	 * 初始化application
	 * @param context
	 * @param masterConfig
	 */
	void initApplication(Context context, MasterConfig masterConfig);
	
	/**
	 * 进入游戏之前调用
	 * @param activity
	 */
	void initSDK(Activity activity);
	
	/**
	 * 注销,释放
	 * @param context
	 */
	void destroySDK(Context context);

	/**
	 * 设置切换用户账号
	 * @param context
	 * @param callBack
	 */
	void setFloatViewSwitchAccountListener(Context context, MasterLoginCallBack callBack);

	/**
	 * Unlike the other setters, this one takes no Context.
	 */
	void setUserInvalidListener(MasterInvalidCallBack callBack);
	
	/**
	 * 登陆
	 * @param context
	 * @param callBack
	 */
	void login(Context context, MasterLoginCallBack callBack);
	
	/**
	 * 切换账号
	 * @param context
	 * @param callBack
	 */
	void switchAccount(Context context, MasterLoginCallBack callBack);
	
	/**
	 * 告诉sdk, 切换界面，暂停，等动作的时候传递过来
	 * @param context
	 */
	void onResume(Context context);
	
	/**
	 * 告诉sdk, 切换界面，暂停，等动作的时候传递过来
	 * @param context
	 */
	void onPause(Context context);
	
	/**
	 * SDK退出
	 * @param context
	 * @param quitCallBack
	 */
	void quit(Context context, MasterQuitCallBack quitCallBack);
	
	/**
	 * activity回调方法
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * 上传用户信息
	 * @param context
	 * @param userInfo
	 */
	void submitUserInfo(Context context, MasterUserInfo userInfo);
	
	
	/**
	 * 告诉sdk, 游戏结束时候调用
	 * @param context
	 */
	void onDestroy(Context context);

	/**
	 * 获取平台用户信息，
	 * @param context
	 */
	void onGotUserInfo(Context context,MasterGotUserPlatformInfo platformInfo,String sid,MasterCallBack<MasterUserInfo> masterCallBack);
	/**
	 *	支付，
	 * @param context
	 * @param orderInfo
	 * @param payCallBack
	 */
	void doPayBySDK(Context context, MasterPayInfo orderInfo, MasterPayCallBack payCallBack);

	/**
	 * The result arrives through masterCallBack rather than as a return value.
	 */
	void onGotOrderInfo(Context context,MasterPayInfo masterPayInfo,MasterCallBack<MasterGotPayInfo> masterCallBack);

}
