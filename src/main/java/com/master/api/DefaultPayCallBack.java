/*
 * Pay listener that MasterBaseSDK.doPayBySDK stores when the app passes null, so a payment result
 * has a non-null receiver whose handlers do nothing.
 */
package com.master.api;

import android.os.Bundle;

import com.master.callback.MasterPayCallBack;
import com.master.model.MasterErrorInfo;

final class DefaultPayCallBack implements MasterPayCallBack {
    final MasterBaseSDK sdk;
    DefaultPayCallBack(MasterBaseSDK sdk) {
        this.sdk = sdk;
    }
    @Override
    public final void onFailed(MasterErrorInfo errorInfo) {
        
    }
    
    @Override
    public final void onSuccess(final Bundle data) {
        
    }
    
}
