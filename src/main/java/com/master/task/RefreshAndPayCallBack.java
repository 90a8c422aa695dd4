/*
 * Joins a token refresh to a payment. A refresh failure is passed unchanged to the caller's
 * callback. The parameters from a successful refresh are sent through MasterGotPayOrderTask.pay
 * with that same callback.
 */
package com.master.task;

import com.master.callback.MasterCallBack;
import com.master.helper.SdkPrefs;
import com.master.model.MasterErrorInfo;
import com.master.utils.LogUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

final class RefreshAndPayCallBack implements MasterCallBack<ArrayList<NameValuePair>> {
    final MasterCallBack callBack;
    final MasterGotPayOrderTask task;

    RefreshAndPayCallBack(MasterGotPayOrderTask task, MasterCallBack callBack) {

        this.task = task;
        this.callBack = callBack;
    }

    @Override
    public final void onFailed(MasterErrorInfo errorInfo) {
        // With a null caller callback the failure is dropped; pay below also receives null, and
        // PayResponseCallBack then skips parsing.
        if (callBack != null) {
            callBack.onFailed(errorInfo);
        }
    }

    @Override
    public final void onSuccess(ArrayList<NameValuePair> params) {
        SdkPrefs.getInstance(task.context);
        LogUtil.i("tag", "刷新后accessToken已更新");
        // params come from ReflashTokenResponseCallBack, which rebuilds them after saving the new
        // token.
        task.pay(params, callBack);
    }
}
