/*
 * Exchanges the stored refresh token for new token data so that a pending payment can go ahead.
 * doRequest shows a progress dialog tied to ReflashTokenDismissListener and posts a refresh_token
 * grant to the refresh URL. The MasterPayChannel is not sent. It rides along in
 * ReflashTokenResponseCallBack, which on success calls setTokenInfo and then passes parameters
 * rebuilt from that channel to the caller's callback.
 */
package com.master.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.master.callback.MasterCallBack;
import com.master.contacts.Constant;
import com.master.helper.ConfigLoader;
import com.master.helper.DialogUtil;
import com.master.helper.SdkPrefs;
import com.master.model.MasterGotUserInfo;
import com.master.model.MasterPayChannel;
import com.master.net.HttpPostTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MasterReflashTokenTask {
    Context context;
    private HttpPostTask task;
    ProgressDialog progressDialog;

    private MasterReflashTokenTask(Context context) {
        this.context = context;
    }

    /**
     * Builds the form body from the grant type, the app id and app secret from ConfigLoader, and
     * the refresh token last saved in SdkPrefs.
     */
    private ArrayList<NameValuePair> buildParameter() {
        ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("grant_type", "refresh_token"));
        String appId = ConfigLoader.getAppId(context);
        parameters.add(new BasicNameValuePair("client_id", appId));
        String appSecret = ConfigLoader.getAppSecret(context);
        parameters.add(new BasicNameValuePair("client_secret", appSecret));
        SdkPrefs.getInstance(context);
        String refreshToken = SdkPrefs.getAccessTokenRefresh();
        parameters.add(new BasicNameValuePair("refresh_token", refreshToken));
        return parameters;
    }

    public static MasterReflashTokenTask newInstance(Context context) {
        return new MasterReflashTokenTask(context);
    }

    public boolean doCancel() {
        return task != null && task.cancel(true);
    }

    public void doRequest(MasterPayChannel payChannel, MasterCallBack<ArrayList<NameValuePair>> callBack) {
        progressDialog = DialogUtil.showProgressDialog(context, "正在检测用户..", new ReflashTokenDismissListener(this));
        task = HttpPostTask.create();
        task.start(Constant.getUrlReflashToken(), buildParameter(), new ReflashTokenResponseCallBack(this, callBack, payChannel));
    }

    /**
     * token信息保存
     */
    public void setTokenInfo(MasterGotUserInfo gotUserInfo) {
        SdkPrefs.getInstance(context);
        SdkPrefs.setAccessToken(gotUserInfo.getAccessToken());
        // The refresh token is overwritten too, so the next buildParameter sends the newly issued
        // one rather than the token just used.
        SdkPrefs.setAccessTokenRefresh(gotUserInfo.getRefreshToken());

        SdkPrefs.setTokenExpires(gotUserInfo.getExpires());
        SdkPrefs.setTokenExpiresIn(gotUserInfo.getExpiresIn());
        // Refresh-token expiry is stored as well; it decides whether MasterGotPayOrderTask may try
        // another refresh.
        SdkPrefs.setRefreshTokenExpires(gotUserInfo.getRefreshTokenExpires());
        SdkPrefs.setRefreshTokenExpiresIn(gotUserInfo.getRefreshTokenExpiresIn());
    }
}
