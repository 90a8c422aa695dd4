/*
 * Runs on the looper of the thread that built it and turns the codes posted by LoginListener and
 * PayProcessListener into calls on the SDK's loginCallBack and payCallBack. Each pay code maps to
 * one call: success passes on the listener's Bundle, and the other three become MasterErrorInfo
 * failures. Login success starts a second step, the Master user fetch, while every other login
 * code fails at once.
 */
package com.lib.master.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.master.contacts.MasterError;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotUserPlatformInfo;

/**
 * <p>
 * Description:小米SDK回调接口Handler，用于将回调转换为MasterSDK接口回调
 * <p>
 * 
 */
@SuppressLint("HandlerLeak")
public class MiHandler extends Handler {
    /**
     * Set by sendToHandler and read when CODE_LOGIN_SUCCESS is handled. Empty messages leave it
     * alone, so it holds the context from the last sendToHandler call.
     */
    private Context context;
    
    final MasterSDK sdk;
    
    public MiHandler(MasterSDK masterSDK) {
	sdk = masterSDK;
    }
    
    public void sendToHandler(Context context, int what, Object object) {
	// The context is kept in a field, not in the message, so a later sendToHandler call replaces
	// it even before this message is handled.
	this.context = context;
	Message message = this.obtainMessage();
	message.what = what;
	message.obj = object;
	message.sendToTarget();
    }
    
    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	// Messages sent with sendEmptyMessage carry no obj, so only the success cases read msg.obj.
	switch (msg.what) {
	    case MasterSDK.CODE_PAY_SUCCESS:
		Bundle bundle = (Bundle) msg.obj;
		// The Bundle holds the server's trade id under Constant.KEY_TRADE_ID.
		sdk.payCallBack.onSuccess(bundle);
		break;
	    case MasterSDK.CODE_PAY_LOADING:
		sdk.payCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_IN_PAYMENT, MasterError.MSG_IN_PAYMENT));
		break;
	    case MasterSDK.CODE_PAY_FAILED:
		sdk.payCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_PAY_FAILED, MasterError.MSG_PAY_FAILED));
		break;
	    case MasterSDK.CODE_PAY_CANCEL:
		sdk.payCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_PAY_CANCEL, MasterError.MSG_PAY_CANCEL));
		break;
	    
	    // CODE_LOGIN_SUCCESS does not finish login yet. The Master user is fetched with the session
	    // first, and LoginUserCallBack reports the outcome.
	    case MasterSDK.CODE_LOGIN_SUCCESS:
		Bundle userInfoBundle = (Bundle) msg.obj;
		MasterGotUserPlatformInfo platformInfo = new MasterGotUserPlatformInfo();
		platformInfo.setUid(userInfoBundle.getString("uid"));
		platformInfo.setNickName(userInfoBundle.getString("nickName"));
		sdk.onGotUserInfo(context, platformInfo, userInfoBundle.getString("session"), new LoginUserCallBack(this));
		break;
	    case MasterSDK.CODE_LOGIN_CANCEL:
		sdk.loginCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_LOGIN_CANCEL, MasterError.MSG_LOGIN_CANCEL));
		break;
	    case MasterSDK.CODE_LOGIN_LOADING:
		sdk.loginCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_LOGIN_LOADING, MasterError.MSG_LOGIN_LOADING));
		break;
	    case MasterSDK.CODE_LOGIN_FAILED:
		sdk.loginCallBack.onFailed(new MasterErrorInfo(MasterError.CODE_LOGIN_FAILED, MasterError.MSG_LOGIN_FAILED));
		break;
	}
    }
    
}
