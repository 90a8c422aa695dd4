/*
 * Receives the result of reporting an order to the Master server during doPayBySDK. A failure goes
 * straight to payCallBack. On success it builds the purchase from the server's order id, the
 * player's platform id and the amount, adds role details from payInfo, and starts MiCommplatform's
 * online payment. The result of that payment arrives in PayProcessListener.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.master.callback.MasterCallBack;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterGotPayInfo;
import com.master.model.MasterPayInfo;
import com.master.utils.LogUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

final class PayOrderCallBack implements MasterCallBack<MasterGotPayInfo> {
    final MasterSDK sdk;
    
    final Context context;
    
    final MasterPayInfo payInfo;
    
    PayOrderCallBack(MasterSDK sdk, Context context, MasterPayInfo payInfo) {
	this.sdk = sdk;
	this.context = context;
	this.payInfo = payInfo;
    }
    
    @Override
    public final void onFailed(MasterErrorInfo errorInfo) {
	sdk.payCallBack.onFailed(errorInfo);
    }
    
    @Override
    public final void onSuccess(MasterGotPayInfo orderInfo) {
	// 对支付信息进行封装
	MiBuyInfoOnline miBuyInfo = new MiBuyInfoOnline();
	
	miBuyInfo.setCpOrderId(orderInfo.getAppgameOrderId());
	// The platform id is sent as the user info and again as roleId.
	miBuyInfo.setCpUserInfo(MasterSDK.getInstance().getPlatformId(context));
	LogUtil.e("tag", "支付使用的userId:" + MasterSDK.getInstance().getPlatformId(context));
	// The amount must be a plain integer, such as "6". A value like "6.00" or an empty string
	// makes Integer.parseInt throw out of onSuccess.
	miBuyInfo.setMiBi(Integer.parseInt(payInfo.getAmount()));
	
	// 调用SDK进行支付
	
	Bundle roleInfo = new Bundle();
	roleInfo.putString("balance", payInfo.getUserInfo().getBalance());
	// The VIP level gets a prefix, so level 3 becomes "vip3".
	roleInfo.putString("vip", "vip" + payInfo.getUserInfo().getLevelVip());
	roleInfo.putString("lv", payInfo.getUserInfo().getGameGrade());
	roleInfo.putString("partyName", "");
	roleInfo.putString("roleName", payInfo.getUserInfo().getNickName());
	roleInfo.putString("roleId", MasterSDK.getInstance().getPlatformId(context));
	roleInfo.putString("serverName", "峡谷");
	
	// The listener gets orderInfo, the server's order, because a successful payment reports its
	// trade id.
	MiCommplatform.getInstance().miUniPayOnline((Activity) context, miBuyInfo, roleInfo, new PayProcessListener(this, orderInfo));
	
    }
}
