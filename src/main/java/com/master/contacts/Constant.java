/*
 * Holds the channel ids that the login and pay builders match case-insensitively, plus the
 * passport, token and pay endpoints. Each endpoint has a test and a live form, and one static
 * debug flag picks between them. The flag starts true, so every URL getter returns the test host
 * until setIsDebug(false) is called. The flag is read on every call, so a getter's result follows
 * the latest setting.
 */
package com.master.contacts;

public class Constant {
	
	public static final String KEY_TRADE_ID = "key_trade_id";
	
	/* 第三方渠道 */
	public static final String QIHOO360       = "Qihoo360";       // 奇虎360
	public static final String COOLPAD        = "Coolpad";        // 酷派
	public static final String XIAOMI         = "Xiaomi";         // 小米
	public static final String BAIDU          = "Baidu";          // 百度
	public static final String UC             = "Uc";             // UC
	public static final String HUAWEI         = "Huawei";         // 华为
	public static final String OPPO           = "Oppo";           // OPPO
	public static final String VIVO           = "Vivo";           // VIVO
	public static final String WANDOUJIA      = "Wandoujia";      // 豌豆荚
	public static final String JINLI          = "Jinli";          // 金立
	public static final String LENOVO         = "Lenovo";         // 联想

	/**
	 * Neither MasterLoginChannel nor MasterPayChannel has a branch for this id (or for Coolpad),
	 * so for it both build an empty JSON object.
	 */
	public static final String YINGYONGBAO    = "Yingyongbao";    // 应用宝
	
	/* 环境切换 */
	private static boolean isDebug = true;
	
	public static boolean isDebug() {
		return isDebug;
	}
	
	/**
	 * The flag is a static field shared by the whole process, not synchronized, and applies to
	 * every later getter call from any caller.
	 */
	public static void setIsDebug(boolean debug) {
		isDebug = debug;
	}
	
	/* 基础链接 */
	private static final String URL_DEBUG_BASE_APPGAME = "http://passport.test.gameportal.example/";
	private static final String URL_BASE_APPGAME       = "https://passport.gameportal.example/";
    
	/* 账号登录 */
	private static final String URL_DEBUG_LOGIN        = URL_DEBUG_BASE_APPGAME + "social/provider-login";
	private static final String URL_LOGIN              = URL_BASE_APPGAME       + "social/provider-login?";
	
	/* 刷新token */
	private static final String URL_DEBUG_REFLASH_TOKEN = URL_DEBUG_BASE_APPGAME +"oauth/access_token?";
	private static final String URL_REFLASH_TOKEN       = URL_BASE_APPGAME       +"oauth/access_token?";
	
	/* 支付 */
	private static final String URL_DEBUG_GOT_PAY = "http://pay.test.gameportal.example/api/providerPay/payRequest";
	private static final String URL_GOT_PAY       = "https://pay.gameportal.example/api/providerPay/payRequest";
	
	/**
	 * Each URL getter branches on the current flag, so a URL cached before setIsDebug runs keeps
	 * pointing at the old host.
	 */
	public static String getUrlLogin() {
		if(isDebug) {
			return URL_DEBUG_LOGIN;
		} else {
			return URL_LOGIN;
		}
	}
	
	public static String getUrlReflashToken() {
		if(isDebug) {
			return URL_DEBUG_REFLASH_TOKEN;
		} else {
			return URL_REFLASH_TOKEN;
		}
	}
	
	public static String getUrlPay() {
		if(isDebug) {
			return URL_DEBUG_GOT_PAY;
		} else {
			return URL_GOT_PAY;
		}
	}
}
