/*
 * Receives the result of MiCommplatform's login flow and turns each code into a message on the
 * SDK's MiHandler, so the Master callbacks run on the handler's thread. Code 0 sends the account's
 * uid, nickname and session in a Bundle. -12 sends the cancel code and -18006 the loading code,
 * and any other code sends login failed.
 */
package com.lib.master.sdk;

import android.content.Context;
import android.os.Bundle;

import com.master.utils.LogUtil;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

final class LoginListener implements OnLoginProcessListener {
    final MasterSDK sdk;
    
    final Context context;
    
    LoginListener(MasterSDK sdk, Context context) {
	this.sdk = sdk;
	this.context = context;
    }
    
    @Override
    public final void finishLoginProcess(int code, MiAccountInfo accountInfo) {
	LogUtil.d("tag", "code---------->" + code);
	switch (code) {
	    case 0:
		// The numeric uid is turned into text because the Bundle and MasterGotUserPlatformInfo
		// both carry it as a string.
		String uid = String.valueOf(accountInfo.getUid());
		String sessionId = accountInfo.getSessionId();
		String nickName = accountInfo.getNikename();
		
		// These keys must match what MiHandler reads for CODE_LOGIN_SUCCESS: "uid", "nickName"
		// and "session".
		Bundle userInfoBundle = new Bundle();
		userInfoBundle.putString("uid", uid);
		userInfoBundle.putString("nickName", nickName);
		userInfoBundle.putString("session", sessionId);
		
		sdk.miHandler.sendToHandler(context, MasterSDK.CODE_LOGIN_SUCCESS, userInfoBundle);
		break;
	    case -12:
		sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_LOGIN_CANCEL);
		break;
	    case -18006:
		sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_LOGIN_LOADING);
		break;
	    default:
		sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_LOGIN_FAILED);
		break;
	}
    }
    
}
