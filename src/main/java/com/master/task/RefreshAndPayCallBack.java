package com.master.task;

import com.master.callback.MasterCallBack;
import com.master.helper.SdkPrefs;
import com.master.model.MasterErrorInfo;
import com.master.utils.LogUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Links a token refresh back to MasterGotPayOrderTask. Failures pass through unchanged and success
 * starts payment.
 */
final class RefreshAndPayCallBack implements MasterCallBack<ArrayList<NameValuePair>> {
    final MasterCallBack callBack;
    final MasterGotPayOrderTask task;

    RefreshAndPayCallBack(MasterGotPayOrderTask task, MasterCallBack callBack) {

        this.task = task;
        this.callBack = callBack;
    }

    @Override
    public final void onFailed(MasterErrorInfo e) {
        if (callBack != null) {
            callBack.onFailed(e);
        }
    }

    @Override
    public final void onSuccess(ArrayList<NameValuePair> nps) {
        SdkPrefs.getInstance(task.context);
        LogUtil.i("tag", "刷新后accessToken已更新");
        // nps comes from ReflashTokenResponseCallBack, which rebuilds it after saving the new
        // token.
        task.pay(nps, callBack);
    }
}
