/*
 * Turns the pay-order HTTP reply into a MasterGotPayInfo and reports it to the caller's callback.
 * Both paths first close the progress dialog, and a cancel stops there without notifying anyone.
 * An empty or malformed reply becomes the JSON parse error. An error_code in the body becomes a
 * failure with that code and message. Otherwise the six order fields are copied and delivered
 * through onSuccess.
 */
package com.master.task;

import android.text.TextUtils;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterHttpCallBack;
import com.master.contacts.MasterError;
import com.master.helper.DialogUtil;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResponseCallBack implements MasterHttpCallBack {
    final MasterCallBack callBack;
    final MasterGotPayOrderTask task;

    PayResponseCallBack(MasterGotPayOrderTask task, MasterCallBack callBack) {
        this.task = task;
        this.callBack = callBack;
    }

    @Override
    public final void onCancel() {
        DialogUtil.dismissDialog(task.progressDialog);
    }

    @Override
    public final void onResponse(final String respJson) {
        DialogUtil.dismissDialog(task.progressDialog);
        // With no callback the reply is not parsed at all; only the dialog is closed.
        if (callBack != null) {
            MasterGotPayInfo gotPayInfo;
            try {
                if (TextUtils.isEmpty(respJson)) {
                    // 返回结果为空
                    throw new JSONException("");
                } else {
                    gotPayInfo = new MasterGotPayInfo();
                    JSONObject jsonObject = new JSONObject(respJson);
                    // getString throws JSONException if error_msg is absent, so an error_code
                    // without a message is reported as a parse error.
                    if (jsonObject.has("error_code")) {
                        // 返回错误代码和错误信息
                        gotPayInfo.setErrorCode(jsonObject.getString("error_code"));
                        gotPayInfo.setErrorMsg(jsonObject.getString("error_msg"));
                    } else {
                        // 没有错误代码和错误信息
                        gotPayInfo.setErrorCode("");
                        // Each of the six keys is required; a missing one throws, and the caller
                        // gets the parse error instead of partial data.
                        gotPayInfo.setTradeId(jsonObject.getString("trade_id"));
                        gotPayInfo.setAppgameOrderId(jsonObject.getString("appgame_order_id"));
                        gotPayInfo.setAmount(jsonObject.getString("amount"));
                        gotPayInfo.setProvider(jsonObject.getString("provider"));
                        gotPayInfo.setCallBackUrl(jsonObject.getString("callback_url"));
                        gotPayInfo.setStatus(jsonObject.getString("status"));
                    }
                }
            } catch (JSONException e) {
                callBack.onFailed(new MasterErrorInfo(MasterError.CODE_JSON_PARES_ERROR, MasterError.MSG_JSON_PARSE_ERROR));
                return;
            }

            // The empty error code set above is the success marker.
            if ("".equals(gotPayInfo.getErrorCode())) {
                callBack.onSuccess(gotPayInfo);
            } else {
                // The code string is turned into an int, e.g. "40001" becomes 40001, and paired
                // with the server's message.
                callBack.onFailed(new MasterErrorInfo(Integer.parseInt(gotPayInfo.getErrorCode()), gotPayInfo.getErrorMsg()));
            }
        }

    }
}
