/*
 * Login listener that MasterBaseSDK stores in place of a null one passed by the app; its failure
 * and success handlers do nothing with the event they receive.
 */
package com.master.api;

import com.master.callback.MasterLoginCallBack;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterUserInfo;

final  class DefaultLoginCallBack implements MasterLoginCallBack {
    final MasterBaseSDK sdk;
    DefaultLoginCallBack(MasterBaseSDK sdk) {
        this.sdk = sdk;
    }
    @Override
    public final void onFailed(MasterErrorInfo errorInfo) {
    }
    
    @Override
    public final void onSuccess(MasterUserInfo userInfo) {
        
    }
    
}
