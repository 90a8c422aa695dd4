/*
 * Builds and posts a signed payment request. The constructor stores the access token, trade id and
 * validation code and computes the sign at once. submit shows a progress dialog that cannot be
 * cancelled, then posts the four fields as a form to Constant.getUrlPay() through a POST
 * HttpRequestTask. The response handling, the dialog and the caller's callback all go to
 * PayResponseCallBack.
 */
package com.lib.master.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.master.callback.MasterCallBack;
import com.master.contacts.Constant;
import com.master.helper.ConfigLoader;
import com.master.helper.Md5Util;
import com.master.utils.LogUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PaySignRequest {
    private Context context;
    
    private String accessToken;
    
    private String tradeId;
    
    private String validateCode;
    
    private String sign;
    
    public PaySignRequest(Context context, String accessToken, String tradeId, String validateCode) {
	this.context = context;
	this.accessToken = accessToken;
	this.tradeId = tradeId;
	this.validateCode = validateCode;
	
	// Any exception from buildSign is dropped and leaves sign null, and buildParams still adds it
	// as the sign field.
	try {
	    sign = buildSign();
	} catch (Exception e) {
	}
    }
    
    private ProgressDialog showProgressDialog(String msg) {
	ProgressDialog progressDialog = new ProgressDialog(context);
	progressDialog.setMessage(msg);
	// The user cannot dismiss the dialog; submit passes it to PayResponseCallBack, which is the
	// only other holder.
	progressDialog.setCancelable(false);
	progressDialog.show();
	
	return progressDialog;
	
    }
    
    private ArrayList<NameValuePair> buildParams() {
	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	
	params.add(new BasicNameValuePair("access_token", accessToken));
	params.add(new BasicNameValuePair("trade_id", tradeId));
	params.add(new BasicNameValuePair("validatecode", validateCode));
	params.add(new BasicNameValuePair("sign", sign));
	
	return params;
    }
    
    /**
     * sign = MD5(MD5(query) + app secret from ConfigLoader). Field order here is access_token,
     * trade_id, validatecode.
     */
    private String buildSign() {
	String enterSign = "access_token=" + this.accessToken + "&trade_id=" + this.tradeId + "&validatecode=" + this.validateCode;
	// The inner hash covers only the query text; the secret is appended before the outer hash, so
	// the sign depends on both.
	return Md5Util.md5(Md5Util.md5(enterSign) + ConfigLoader.getAppSecret(this.context));
    }
    
    public final void submit(final MasterCallBack<String> callBack) {
	
	final ProgressDialog progressDialog = showProgressDialog("支付中..");
	LogUtil.d("tag", Constant.getUrlPay());
	HttpRequestTask httpRequestTask = new HttpRequestTask(HttpMethod.POST);
	
	// The dialog is shown before the task starts, so it is up for the whole request.
	httpRequestTask.startWithParams(Constant.getUrlPay(), buildParams(), new PayResponseCallBack(this, progressDialog, callBack));
    }
    
}
