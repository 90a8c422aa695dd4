/*
 * Handles the refresh-token reply after closing the progress dialog. ResponseParser parses the
 * reply, and an empty status counts as success. On success the new token data is saved through
 * task.setTokenInfo, and only then are pay parameters rebuilt from a new MasterPayChannel made
 * from the context and the original channel. A parse exception becomes the JSON parse error, and a
 * cancel only closes the dialog.
 */
package com.master.task;

import android.text.TextUtils;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterHttpCallBack;
import com.master.contacts.MasterError;
import com.master.helper.DialogUtil;
import com.master.helper.ResponseParser;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotUserInfo;
import com.master.model.MasterPayChannel;
import com.master.utils.LogUtil;

import org.json.JSONException;

final class ReflashTokenResponseCallBack implements MasterHttpCallBack {
    final MasterCallBack callBack;
    final MasterReflashTokenTask task;
    final MasterPayChannel channel;

    ReflashTokenResponseCallBack(MasterReflashTokenTask task, MasterCallBack callBack, MasterPayChannel channel) {
        this.task = task;
        this.callBack = callBack;
        this.channel = channel;
    }

    @Override
    public final void onCancel() {
        DialogUtil.dismissDialog(task.progressDialog);
    }

    @Override
    public final void onResponse(String response) {
        DialogUtil.dismissDialog(task.progressDialog);
        LogUtil.d("tag", "刷新token");

        try {
            MasterGotUserInfo gotUserInfo = ResponseParser.parseTokenResponse(response);
            // Unlike the user-info reply, which needs "ok", success here is an empty or null
            // status.
            if (TextUtils.isEmpty(gotUserInfo.getStatus())) {
                task.setTokenInfo(gotUserInfo);
                if (callBack != null) {
                    // In the payment flow this list goes to RefreshAndPayCallBack, which posts it
                    // as the pay request.
                    callBack.onSuccess(new MasterPayChannel(task.context, channel).build());
                }
            } else {
                // A non-empty status asks the caller to log in again with -100105, the same code
                // used for an expired refresh token.
                callBack.onFailed(new MasterErrorInfo(MasterError.CODE_NEED_LOGIN_AGAIN, MasterError.MSG_NEED_LOGIN_AGAIN));
            }
        } catch (JSONException e) {
            if (callBack != null) {
                callBack.onFailed(new MasterErrorInfo(MasterError.CODE_JSON_PARES_ERROR, MasterError.MSG_JSON_PARSE_ERROR));
            }
        }

    }
}
