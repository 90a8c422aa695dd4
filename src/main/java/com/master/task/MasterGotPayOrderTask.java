/*
 * Requests a payment order, but first checks the access-token expiry stored in SdkPrefs. doRequest
 * either pays at once, or goes through MasterReflashTokenTask with a RefreshAndPayCallBack that
 * calls pay later, or fails with the need-login error. pay shows a progress dialog whose
 * PayDismissListener cancels the HTTP task through doCancel. It then posts to the pay URL with a
 * PayResponseCallBack that closes the dialog and parses the reply. Those helper classes read the
 * context, task and dialog fields, and each pay call replaces the task and dialog.
 */
package com.master.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.master.callback.MasterCallBack;
import com.master.contacts.Constant;
import com.master.contacts.MasterError;
import com.master.helper.DialogUtil;
import com.master.helper.SdkPrefs;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotPayInfo;
import com.master.model.MasterPayChannel;
import com.master.net.HttpPostTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 获取支付订单
 */
public class MasterGotPayOrderTask {
    Context context;
    private HttpPostTask task;
    ProgressDialog progressDialog;

    private MasterGotPayOrderTask(Context context) {
        this.context = context;
    }

    private boolean isReflashTokenValid() {
        SdkPrefs.getInstance(context);
        // Valid while the stored expires value plus expires-in exceeds the current epoch seconds;
        // e.g. 1000 + 3600 = 4600 is valid up to second 4599 and invalid from 4600.
        return SdkPrefs.getRefreshTokenExpires() + SdkPrefs.getRefreshTokenExpiresIn() > System.currentTimeMillis() / 1000;
    }

    private boolean isTokenValid() {
        SdkPrefs.getInstance(context);
        return SdkPrefs.getTokenExpires() + SdkPrefs.getTokenExpiresIn() > System.currentTimeMillis() / 1000;
    }

    public static MasterGotPayOrderTask newInstance(Context context) {
        return new MasterGotPayOrderTask(context);
    }

    /**
     * Package-private so RefreshAndPayCallBack can resume a payment after a refresh; it replaces
     * the task and dialog fields that doCancel and PayResponseCallBack read.
     */
    final void pay(ArrayList<NameValuePair> params, MasterCallBack<MasterGotPayInfo> callBack) {
        task = HttpPostTask.create();
        progressDialog = DialogUtil.showProgressDialog(context, "正在生成订单..", new PayDismissListener(this));
        task.start(Constant.getUrlPay(), params, new PayResponseCallBack(this, callBack));
    }

    public boolean doCancel() {
        // Returns false if no request has been started yet.
        return task != null && task.cancel(true);
    }

    /**
     * A valid access token pays at once. If only the refresh token is live, the token is refreshed
     * before paying. Otherwise the caller gets -100105 and no request is sent.
     */
    public void doRequest(MasterPayChannel payChannel, MasterCallBack<MasterGotPayInfo> callBack) {
        final ArrayList<NameValuePair> params = payChannel.build();

        if (!isTokenValid()) {
            if (isReflashTokenValid()) {
                // reflash token
                MasterReflashTokenTask.newInstance(context).doRequest(payChannel, new RefreshAndPayCallBack(this, callBack));
            } else {
                if (callBack != null) {
                    callBack.onFailed(new MasterErrorInfo(MasterError.CODE_NEED_LOGIN_AGAIN, MasterError.MSG_NEED_LOGIN_AGAIN));
                }
            }
        } else {
            pay(params, callBack);
        }
    }
}
