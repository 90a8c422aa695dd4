/*
 * Base SDK implementation that holds the listeners the app registers and the config read at
 * startup. initApplication has to run first: it keeps the MasterConfig and loads
 * assets/sdk.properties through ConfigLoader into configInfo. login, switchAccount and the
 * float-view setter all write the one shared loginCallBack, doPayBySDK writes payCallBack, and
 * quit stores its listener and shows a confirm dialog. A null listener triggers a toast and,
 * except in quit, is replaced by one of the no-op Default callback objects. The platform id is
 * kept in SdkPrefs, which each caller binds to a context before use.
 */
package com.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterInvalidCallBack;
import com.master.callback.MasterLoginCallBack;
import com.master.callback.MasterPayCallBack;
import com.master.callback.MasterQuitCallBack;
import com.master.contacts.Constant;
import com.master.helper.ConfigLoader;
import com.master.helper.QuitDialog;
import com.master.helper.SdkPrefs;
import com.master.model.MasterConfig;
import com.master.model.MasterGotPayInfo;
import com.master.model.MasterGotUserPlatformInfo;
import com.master.model.MasterPayInfo;
import com.master.model.MasterSDKConfigInfo;
import com.master.model.MasterUserInfo;
import com.master.utils.LogUtil;

public class MasterBaseSDK implements MasterApi {

	public static Object[] lock = new Object[0];
	
	//保存应用注册的回调
	public MasterLoginCallBack loginCallBack;
	public MasterQuitCallBack quitCallBack;
	public MasterPayCallBack payCallBack;
	
	/*空回调,防止应用没有注册callBack*/
	private MasterLoginCallBack masterLoginCallBack = new DefaultLoginCallBack(this);
	private MasterQuitCallBack masterQuitCallBack = new DefaultQuitCallBack(this);
	private MasterPayCallBack masterPayCallBack = new DefaultPayCallBack(this);
	
	/**
	 * Filled by initApplication. Its error code is 1 when sdk.properties could not be read, and
	 * the id, key and secret fields are then left unset.
	 */
	public MasterSDKConfigInfo configInfo;

	public MasterConfig masterConfig;

	@Override
	public void initApplication(Context context, MasterConfig masterConfig) {
		this.masterConfig = masterConfig;
		configInfo = ConfigLoader.loadSdkConfig(context);
	}

	@Override
	public void initSDK(Activity activity) {
		
	}

	@Override
	public void destroySDK(Context context) {
		// Binds SdkPrefs' static preferences to this context, which its static setters need before
		// they can run.
		SdkPrefs.getInstance(context);
		SdkPrefs.setPlatformId("");

	}

	@Override
	public void login(Context context, MasterLoginCallBack callBack) {
		if(Constant.isDebug()){
			LogUtil.i("SDK---->测试环境");
		}else {
			LogUtil.i("SDK---->正式环境");
		}

		// A null listener shows a toast (only for an Activity context) and falls back to the no-op
		// listener, so loginCallBack is never null after this call.
		if(callBack == null) {
			toastCallBackError(context);
			loginCallBack = masterLoginCallBack;
		} else{
			loginCallBack = callBack;
		}
		

	}

	@Override
	public void setFloatViewSwitchAccountListener(Context context, MasterLoginCallBack callBack) {
		// Shares loginCallBack with login and switchAccount, so whichever of the three ran last
		// decides who receives login results.
		if( null == callBack){
			toastCallBackError(context);
			loginCallBack = masterLoginCallBack;
		} else {
			loginCallBack = callBack;
		}
		
	}
	
	@Override
	public void setUserInvalidListener(MasterInvalidCallBack callBack) {
		
	}

	@Override
	public void switchAccount(Context context, MasterLoginCallBack callBack) {
		if (callBack == null) {
			toastCallBackError(context);
			loginCallBack = masterLoginCallBack;
		} else {
			loginCallBack = callBack;
		}
		
		
	}

	@Override
	public void onResume(Context context) {
		
		
	}

	@Override
	public void onPause(Context context) {
		
		
	}

	@Override
	public void doPayBySDK(Context context, MasterPayInfo payInfo,MasterPayCallBack callBack) {
		// Same null handling as login, but it writes payCallBack.
		if( null == callBack){
			toastCallBackError(context);
			payCallBack = masterPayCallBack;

		} else {
			payCallBack = callBack;
		}
	}

	@Override
	public void onGotOrderInfo(Context context, MasterPayInfo payInfo, MasterCallBack<MasterGotPayInfo> callBack) {

	}

	@Override
	public void onDestroy(Context context) {
		
	}

	
	@Override
	public void quit(Context context, MasterQuitCallBack callBack) {
		// Unlike the other setters, a null listener gets no fallback: the toast shows,
		// quitCallBack keeps its previous value and no dialog appears.
		if(null == callBack){
			toastCallBackError(context);
		} else {
			quitCallBack = callBack;
			// The dialog's negative button calls cancel on this same listener.
			QuitDialog.showQuitConfirm(context,quitCallBack); 
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}

	@Override
	public void submitUserInfo(Context context,  MasterUserInfo userInfo) {
		
	}

	//回调为null时,给出提示
	private void toastCallBackError(Context context) {
		// Non-Activity contexts, such as the Application, get no toast, so a null listener is then
		// replaced without any visible notice.
		if (context instanceof Activity) {
			Toast.makeText(context,"callBack can't null",Toast.LENGTH_SHORT).show();
		}

	}

	// 获取平台用户信息
	@Override
	public void onGotUserInfo(Context context,MasterGotUserPlatformInfo platformInfo,String sid,MasterCallBack<MasterUserInfo> masterCallBack) {

	}

	/**
	 * 获取保存的平台ID
	 * @return
     */
	public String getPlatformId(Context context) {
		// getInstance must come first because it sets the preferences that getPlatformId reads.
		// The result is "" if nothing was saved or destroySDK cleared it.
		SdkPrefs.getInstance(context);
		return SdkPrefs.getPlatformId();
	}

}
