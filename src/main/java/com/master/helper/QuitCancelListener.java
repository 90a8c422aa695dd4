/*
 * Click handler for the quit dialog's negative button. It forwards the click to the listener's
 * cancel method and does nothing when no listener was supplied.
 */
package com.master.helper;

import android.content.DialogInterface;

import com.master.callback.MasterQuitCallBack;

final class QuitCancelListener implements DialogInterface.OnClickListener {
    final MasterQuitCallBack callBack;
    QuitCancelListener(MasterQuitCallBack callBack) {
        this.callBack = callBack;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (null != callBack) {
            callBack.cancel();
        }
        
    }
}
