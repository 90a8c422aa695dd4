/*
 * Java declarations of static native methods through which the Java code calls into the native
 * game code. Each body lives in native code, so calling one before its native library is loaded
 * throws UnsatisfiedLinkError.
 */
package com.fenbetra.mbzj;

public class NativeConnector {
	
	public static native void nativeOnLowMemory();

    public static native void resumeLogo();

    public static native void pauseLogo();
    
	public static native void needRelogin();
	
	public static native void triggerCrash();

	public static native String getCompileTag();

	/**
	 * Called from LuaGLSurfaceView's quit callback, before the activity finishes and the process
	 * exits.
	 */
	public static native void exitApplication();

	public static native void initSDK(String gameConfig);

	public static native void exitSDK();

	public static native void cancelLogin();

	public static native void payCallBack(int resultCode, String msg, String orderId, String productId);

	public static native void callLogin(String appkey, String mdOpenId, String mdLabel, String mdFree, String bdduss, String bdopenid, String mdMasterCard, int platform, String mdLabelString, String s_id, String labelId);

	public static native void paramCollect(String roleid, String roleName, boolean isCreate, boolean isLevelUp, String serverId, String serverName, String vipid, int roleLevels, String partyName, String rank, String roleCTime, String career, String msg_full, String gold, long lastLoginOutTime);

	public static native void newMessageComming(boolean isNew);
}
