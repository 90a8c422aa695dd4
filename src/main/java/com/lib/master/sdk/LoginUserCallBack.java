/*
 * Passes the outcome of the Master user fetch, which MiHandler starts after a platform login
 * success, straight to the login callback stored on the handler's SDK.
 */
package com.lib.master.sdk;

import com.master.callback.MasterCallBack;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterUserInfo;

final class LoginUserCallBack implements MasterCallBack<MasterUserInfo> {
    final MiHandler handler;
    
    LoginUserCallBack(MiHandler handler) {
	this.handler = handler;
    }
    
    @Override
    public final void onFailed(MasterErrorInfo errorInfo) {
	handler.sdk.loginCallBack.onFailed(errorInfo);
    }
    
    @Override
    public final void onSuccess(MasterUserInfo userInfo) {
	handler.sdk.loginCallBack.onSuccess(userInfo);
    }
}
