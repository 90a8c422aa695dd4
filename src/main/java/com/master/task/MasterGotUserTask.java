/*
 * Fetches user information for a login channel and saves the token data that comes back. doRequest
 * shows a progress dialog wired to UserDismissListener, so dismissing it cancels the HTTP task,
 * then posts the channel's parameters to the login URL. UserResponseCallBack closes the dialog,
 * parses the reply and, on an "ok" status, calls setTokenInfo.
 */
package com.master.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.master.callback.MasterCallBack;
import com.master.contacts.Constant;
import com.master.helper.DialogUtil;
import com.master.helper.SdkPrefs;
import com.master.model.MasterGotUserInfo;
import com.master.model.MasterLoginChannel;
import com.master.model.MasterUserInfo;
import com.master.net.HttpPostTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class MasterGotUserTask {
    Context context;
    private HttpPostTask task;
    ProgressDialog progressDialog;

    private MasterGotUserTask(Context context) {
        this.context = context;
    }

    public static MasterGotUserTask newInstance(Context context) {
        return new MasterGotUserTask(context);
    }

    public boolean doCancel() {
        return task != null && task.cancel(true);
    }

    /**
     * 获取用户信息
     */
    public void doRequest(MasterLoginChannel loginChannel, MasterCallBack<MasterUserInfo> callBack) {
        final ArrayList<NameValuePair> parameter = loginChannel.build();

        // The task is created before the dialog is shown, so a dismissal can reach it through
        // doCancel.
        task = HttpPostTask.create();
        progressDialog = DialogUtil.showProgressDialog(context, "正在获取用户信息..", new UserDismissListener(this));
        task.start(Constant.getUrlLogin(), parameter, new UserResponseCallBack(this, callBack));
    }

    /**
     * token信息保存
     */
    public void setTokenInfo(MasterGotUserInfo gotUserInfo) {
        SdkPrefs.getInstance(context);
        SdkPrefs.setAccessToken(gotUserInfo.getAccessToken());
        SdkPrefs.setAccessTokenRefresh(gotUserInfo.getRefreshToken());

        // These four expiry values feed the expires-plus-expires-in checks in
        // MasterGotPayOrderTask.
        SdkPrefs.setTokenExpires(gotUserInfo.getExpires());
        SdkPrefs.setTokenExpiresIn(gotUserInfo.getExpiresIn());
        SdkPrefs.setRefreshTokenExpires(gotUserInfo.getRefreshTokenExpires());
        SdkPrefs.setRefreshTokenExpiresIn(gotUserInfo.getRefreshTokenExpiresIn());
    }
}
