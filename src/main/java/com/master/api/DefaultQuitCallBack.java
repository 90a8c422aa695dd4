/*
 * No-op quit listener created by MasterBaseSDK; its quit and cancel handlers both return without
 * acting.
 */
package com.master.api;

import com.master.callback.MasterQuitCallBack;

final class DefaultQuitCallBack implements MasterQuitCallBack {

    final MasterBaseSDK sdk;
    DefaultQuitCallBack(MasterBaseSDK sdk) {
        this.sdk = sdk;
    }
    @Override
    public final void quit() {
        
    }

    @Override
    public final void cancel() {

    }

}
