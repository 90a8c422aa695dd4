/*
 * Handles the user-info reply after closing the progress dialog. ResponseParser builds a
 * MasterGotUserInfo from the reply. A status of "ok", in any letter case, saves the token data
 * through task.setTokenInfo and the platform id in SdkPrefs, then copies the profile fields into a
 * MasterUserInfo for the caller. Any other status fails with CODE_UNKNOW and the server's message,
 * and a parse exception fails with the JSON parse error.
 */
package com.master.task;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterHttpCallBack;
import com.master.contacts.MasterError;
import com.master.helper.DialogUtil;
import com.master.helper.ResponseParser;
import com.master.helper.SdkPrefs;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotUserInfo;
import com.master.model.MasterUserInfo;
import com.master.utils.LogUtil;

import org.json.JSONException;

final class UserResponseCallBack implements MasterHttpCallBack {
    final MasterCallBack callBack;
    final MasterGotUserTask task;

    UserResponseCallBack(MasterGotUserTask task, MasterCallBack callBack) {
        this.task = task;
        this.callBack = callBack;
    }

    @Override
    public final void onCancel() {
        // A cancelled request only closes the dialog; the caller's callback is not called.
        DialogUtil.dismissDialog(task.progressDialog);
    }

    @Override
    public final void onResponse(String response) {
        DialogUtil.dismissDialog(task.progressDialog);
        if (callBack != null) {
            MasterGotUserInfo gotUserInfo;
            try {
                // 解析用户信息
                gotUserInfo = ResponseParser.parseUserInfo(response);
                // A null parse result ends the call with neither onSuccess nor onFailed, so the
                // caller hears nothing.
                if (gotUserInfo == null) {
                    return;
                }
            } catch (JSONException e) {
                callBack.onFailed(new MasterErrorInfo(MasterError.CODE_JSON_PARES_ERROR, MasterError.MSG_JSON_PARSE_ERROR));
                return;
            }

            // The literal is the receiver, so a null status falls to the failure branch; "OK" or
            // "Ok" also count as success.
            if ("ok".equalsIgnoreCase(gotUserInfo.getStatus())) {
                // 状态为ok，返回数据正确
                // 保存token
                task.setTokenInfo(gotUserInfo);

                // 保存平台id
                SdkPrefs.getInstance(task.context);
                SdkPrefs.setPlatformId(gotUserInfo.getPlatformId());
                // The id is read back from SdkPrefs only for the debug log.
                SdkPrefs.getInstance(task.context);
                LogUtil.d("tag", "平台ID:" + SdkPrefs.getPlatformId());

                // 回调用户信息
                MasterUserInfo userInfo = new MasterUserInfo();
                // The refresh token and expiry values are not copied; they stay in SdkPrefs for
                // the token checks.
                userInfo.setAccessToken(gotUserInfo.getAccessToken());
                userInfo.setUserId(gotUserInfo.getId());
                userInfo.setPassportId(gotUserInfo.getPassportId());
                userInfo.setUserName(gotUserInfo.getUserName());
                userInfo.setEmail(gotUserInfo.getEmail());
                userInfo.setMobile(gotUserInfo.getMobile());

                userInfo.setAvatar(gotUserInfo.getAvatar());
                userInfo.setNickName(gotUserInfo.getNickName());
                callBack.onSuccess(userInfo);// 用户信息返回
            } else {
                // 状态不是ok，返回数据错误
                callBack.onFailed(new MasterErrorInfo(MasterError.CODE_UNKNOW, gotUserInfo.getMsg()));
            }
        }
    }
}
