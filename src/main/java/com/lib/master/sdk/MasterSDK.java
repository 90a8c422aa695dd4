/*
 * Adapts MasterBaseSDK to MiCommplatform. initApplication sets it up with the configured app id,
 * key and orientation, and login opens its login screen. doPayBySDK first reports the order to the
 * Master server and only then starts the platform payment. Platform results come back through
 * LoginListener and PayProcessListener, which post codes to miHandler. MiHandler then finishes
 * login by fetching the Master user through onGotUserInfo, or reports the payment to payCallBack.
 * Each override calls its base method before doing its own work.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;

import com.master.api.MasterBaseSDK;
import com.master.callback.MasterCallBack;
import com.master.callback.MasterLoginCallBack;
import com.master.callback.MasterPayCallBack;
import com.master.callback.MasterQuitCallBack;
import com.master.contacts.Constant;
import com.master.model.MasterConfig;
import com.master.model.MasterGotPayInfo;
import com.master.model.MasterGotPayPaltformInfo;
import com.master.model.MasterGotUserPlatformInfo;
import com.master.model.MasterLoginChannel;
import com.master.model.MasterPayChannel;
import com.master.model.MasterPayInfo;
import com.master.model.MasterUserInfo;
import com.master.task.MasterGotPayOrderTask;
import com.master.task.MasterGotUserTask;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class MasterSDK extends MasterBaseSDK {
    private static MasterSDK masterSDK = null;
    
    /**
     * Created lazily on first call, under MasterBaseSDK's lock.
     */
    public static MasterSDK getInstance() {
	if (masterSDK == null) {
	    synchronized (lock) {
		masterSDK = new MasterSDK();
	    }
	}
	return masterSDK;
    }
    
    @Override
    public void initApplication(Context context, MasterConfig masterConfig) {
	super.initApplication(context, masterConfig);
	
	MiAppInfo appInfo = new MiAppInfo();
	// configInfo is read only after the base initApplication has run.
	appInfo.setAppId(configInfo.getAppId());
	appInfo.setAppKey(configInfo.getAppKey());
	appInfo.setAppType(MiAppType.online);
	
	// The orientation comes from the masterConfig argument, the same flag doPayBySDK reads again
	// before each payment.
	if (masterConfig.isLandscape()) {
	    appInfo.setOrientation(ScreenOrientation.horizontal);
	} else {
	    appInfo.setOrientation(ScreenOrientation.vertical);
	}
	
	MiCommplatform.Init(context, appInfo);
    }
    
    @Override
    public void login(Context context, MasterLoginCallBack masterLoginCallBack) {
	super.login(context, masterLoginCallBack);
	// The context is cast to Activity, so login needs an Activity. The listener keeps the context
	// and later passes it to MiHandler for the user fetch.
	MiCommplatform.getInstance().miLogin((Activity) context, new LoginListener(this, context));
    }
    
    /**
     * Each MasterSDK builds its own handler. Its no-argument Handler constructor binds it to the
     * looper of the thread that creates the SDK, so getInstance must first run on a thread with a
     * looper.
     */
    MiHandler miHandler = new MiHandler(this);
    
    /**
     * The messages that LoginListener and PayProcessListener send to miHandler, and MiHandler's
     * cases. Login uses 1000x and pay uses 2000x.
     */
    static final int CODE_LOGIN_CANCEL = 10001;
    static final int CODE_LOGIN_LOADING = 10002;
    static final int CODE_LOGIN_FAILED = 10003;
    static final int CODE_LOGIN_SUCCESS = 10000;
    
    @Override
    public void onGotUserInfo(Context context, MasterGotUserPlatformInfo platformInfo, String sid, MasterCallBack<MasterUserInfo> masterCallBack) {
	// Constant.XIAOMI names the login channel, and sid is the platform session id checked by
	// MasterGotUserTask.
	MasterGotUserTask.newInstance(context).doRequest(new MasterLoginChannel(context, configInfo, Constant.XIAOMI, platformInfo, sid), masterCallBack);
	
    }
    
    static final int CODE_PAY_SUCCESS = 20000;
    static final int CODE_PAY_LOADING = 20001;
    static final int CODE_PAY_FAILED = 20002;
    static final int CODE_PAY_CANCEL = 20003;
    
    @Override
    public void doPayBySDK(final Context context, MasterPayInfo payInfo, MasterPayCallBack payCallBack) {
	super.doPayBySDK(context, payInfo, payCallBack);
	
	if (masterConfig.isLandscape()) {
	    MiCommplatform.getInstance().update_screen_orientation(ScreenOrientation.horizontal);//支付请求调用前，动态设置横竖屏显示状态
	} else {
	    MiCommplatform.getInstance().update_screen_orientation(ScreenOrientation.vertical);
	}
	
	// The platform payment starts only after the order report succeeds; if it fails,
	// PayOrderCallBack passes the error straight to payCallBack.
	onGotOrderInfo(context, payInfo, new PayOrderCallBack(this, context, payInfo));
    }
    
    @Override
    public void quit(Context context, MasterQuitCallBack masterQuitCallBack) {
	super.quit(context, masterQuitCallBack);
    }
    
    @Override
    public void onGotOrderInfo(Context context, MasterPayInfo payInfo, MasterCallBack<MasterGotPayInfo> callBack) {
	// The order report carries the app id and secret, and Constant.XIAOMI marks its channel.
	MasterGotPayPaltformInfo platformInfo = new MasterGotPayPaltformInfo();
	platformInfo.setAppId(configInfo.getAppId());
	platformInfo.setAppSecret(configInfo.getAppSecret());
	
	// 调用SDK上报订单参数
	MasterGotPayOrderTask.newInstance(context).doRequest(new MasterPayChannel(context, Constant.XIAOMI, payInfo, platformInfo), callBack);
    }
    
}
