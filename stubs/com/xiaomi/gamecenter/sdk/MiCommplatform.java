/*
 * Stand-in for the Xiaomi game-center SDK (com.xiaomi.gamecenter.sdk), which is not part of this
 * tree; no sign-in or billing service is reached. Sign-in answers the code and account that a
 * caller set with setLoginResult (until then: cancel, -12). Payment answers unpaid (-18003, failed)
 * unless a test's own call to setPayResult sets another code for the next payment.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class MiCommplatform {

	private static final int UNPAID = -18003;
	private static MiCommplatform instance = new MiCommplatform();

	private int loginCode = -12;
	private MiAccountInfo account;
	private int payCode = UNPAID;

	// Nothing to start: no service stands behind this stand-in.
	public static void Init(Context context, MiAppInfo appInfo) {
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void setLoginResult(int code, MiAccountInfo account) {
		this.loginCode = code;
		this.account = account;
	}

	public void setPayResult(int code) {
		this.payCode = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		// Calls back at once on the caller's thread, while the SDK first shows its own sign-in
		// screen and calls back later.
		listener.finishLoginProcess(loginCode, loginCode == 0 ? account : null);
	}

	public void miUniPayOnline(Activity activity, MiBuyInfoOnline buyInfo, Bundle roleInfo, OnPayProcessListener listener) {
		int code = payCode;
		payCode = UNPAID;
		// Likewise at once, with no payment screen.
		listener.finishPayProcess(code);
	}

	// Nothing is shown, so the orientation changes nothing.
	public void update_screen_orientation(ScreenOrientation orientation) {
	}
}
