/*
 * Maps the payment code from MiCommplatform onto MiHandler's pay messages. Code 0 sends
 * CODE_PAY_SUCCESS with the server's trade id in a Bundle, -18004 sends cancel and -18006 sends
 * loading. -18003 and any other code send failed. Only the success message carries data and
 * updates the handler's stored context.
 */
package com.lib.master.sdk;

import android.os.Bundle;

import com.master.contacts.Constant;
import com.master.model.MasterGotPayInfo;
import com.master.utils.LogUtil;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

final class PayProcessListener implements OnPayProcessListener {
    final PayOrderCallBack payOrderCallBack;
    
    final MasterGotPayInfo orderInfo;
    
    PayProcessListener(PayOrderCallBack payOrderCallBack, MasterGotPayInfo orderInfo) {
	this.payOrderCallBack = payOrderCallBack;
	this.orderInfo = orderInfo;
    }
    
    @Override
    public final void finishPayProcess(int payCode) {
	LogUtil.e("tag", "payCode:" + payCode);
	switch (payCode) {
	    case 0:
		final Bundle bundle = new Bundle();
		// The trade id comes from the order the Master server created, not from the platform's
		// result.
		bundle.putString(Constant.KEY_TRADE_ID, orderInfo.getTradeId());
		payOrderCallBack.sdk.miHandler.sendToHandler(payOrderCallBack.context, MasterSDK.CODE_PAY_SUCCESS, bundle);
		break;
	    case -18004:
		payOrderCallBack.sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_PAY_CANCEL);
		break;
	    case -18006:
		payOrderCallBack.sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_PAY_LOADING);
		break;
	    
	    case -18003:
		payOrderCallBack.sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_PAY_FAILED);
		break;
	    default:
		payOrderCallBack.sdk.miHandler.sendEmptyMessage(MasterSDK.CODE_PAY_FAILED);
		break;
	}
    }
}
