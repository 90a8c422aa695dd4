/*
 * Adapts the raw HTTP callback of a pay-confirmation request to the SDK's typed callback: the
 * progress dialog is closed on every outcome, a non-null body is passed on unchanged, and a null
 * body becomes CODE_PAY_FAILED.
 */
package com.lib.master.http;

import android.app.ProgressDialog;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterHttpCallBack;
import com.master.contacts.MasterError;
import com.master.helper.DialogUtil;
import com.master.model.MasterErrorInfo;

/**
 * Closes PaySignRequest's dialog and hands the response body to onSuccess. A null body (every
 * attempt failed) goes to onFailed as a failed payment.
 */
final class PayResponseCallBack implements MasterHttpCallBack {
    final ProgressDialog progressDialog;
    
    final MasterCallBack<String> callBack;
    
    PayResponseCallBack(PaySignRequest request, ProgressDialog progressDialog, MasterCallBack<String> callBack) {
	this.progressDialog = progressDialog;
	this.callBack = callBack;
    }
    
    @Override
    public final void onCancel() {
	// Cancel only closes the dialog; callBack hears nothing, so a caller waiting on onSuccess or
	// onFailed gets neither.
	DialogUtil.dismissDialog(progressDialog);
    }
    
    @Override
    public final void onResponse(String response) {
	// Dismissed first on both branches, so the dialog is gone before the caller's callback runs.
	DialogUtil.dismissDialog(progressDialog);
	if (response == null) {
	    // SignInPayTest sees this as code -100201 when the server gives no answer.
	    callBack.onFailed(new MasterErrorInfo(MasterError.CODE_PAY_FAILED, MasterError.MSG_PAY_FAILED));
	} else {
	    callBack.onSuccess(response);
	}
    }
}
