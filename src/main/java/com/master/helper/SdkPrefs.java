/*
 * Static wrapper around one private SharedPreferences file that stores token, expiry and
 * platform-id values. getInstance(context) must be called before any getter or setter, because it
 * sets the static preferences field they all use; each call rebinds that field to the given
 * context. A never-written key reads as "" for strings and 0 for longs, and each setter commits
 * right away.
 */
package com.master.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPrefs {
	private static final String PREFS_NAME = "masterSDK";

	private static final String KEY_ACCESS_TOKEN = "accessToken";
	/**
	 * These key strings are the names stored on the device. Renaming one means values already
	 * saved under the old name are no longer found.
	 */
	private static final String KEY_ACCESS_TOKEN_REFRESH = "accessTokenReflash";

	private static final String KEY_TOKEN_EXPIRES = "tokenExpires";
	private static final String KEY_TOKEN_EXPIRES_IN = "tokenExpiresIn";
	
	private static final String KEY_REFRESH_TOKEN_EXPIRES = "reflashTokenExpires";
	private static final String KEY_REFRESH_TOKEN_EXPIRES_IN = "reflashTokenExpiresIn";
	
	private static final String KEY_PLATFORM_ID = "platformId";

	private static SdkPrefs instance = null;

	private static SharedPreferences preferences = null;
	
	private static Object[] lock = new Object[0];

	public static SdkPrefs getInstance(Context context) {
		// The instance is created when none exists yet, but preferences is reassigned on every
		// call either way.
		if (instance == null) {
			synchronized (lock) {
				instance = new SdkPrefs();
			}
		}
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return instance;
	}
	
	public static long getTokenExpires(){
		return getLong(KEY_TOKEN_EXPIRES);
	}
	
	public static void setTokenExpires(long tokenExpires){
		putLong(KEY_TOKEN_EXPIRES, tokenExpires);
	}
	public static String getPlatformId(){
		return getString(KEY_PLATFORM_ID,"");
	}

	public static void setPlatformId(String platformId){
		putString(KEY_PLATFORM_ID, platformId);
	}
	public static long getTokenExpiresIn(){
		return getLong(KEY_TOKEN_EXPIRES_IN);
	}
	
	public static void setTokenExpiresIn(long tokenExpiresIn){
		putLong(KEY_TOKEN_EXPIRES_IN, tokenExpiresIn);
	}
	
	public static String getAccessToken(){
		return getString(KEY_ACCESS_TOKEN, "");
	}
	
	public static void setAccessToken(String accessToken){
		putString(KEY_ACCESS_TOKEN, accessToken);
	}
	
	public static String getAccessTokenRefresh(){
		return getString(KEY_ACCESS_TOKEN_REFRESH, "");
	}
	
	public static void setAccessTokenRefresh(String accessTokenRefresh){
		putString(KEY_ACCESS_TOKEN_REFRESH, accessTokenRefresh);
	}
	
	public static long getRefreshTokenExpires(){
		return getLong(KEY_REFRESH_TOKEN_EXPIRES);
	}
	
	public static void setRefreshTokenExpires(long refreshTokenExpires){
		
		putLong(KEY_REFRESH_TOKEN_EXPIRES, refreshTokenExpires);
	}
	
	public static long getRefreshTokenExpiresIn(){
		
		return getLong(KEY_REFRESH_TOKEN_EXPIRES_IN);
	}
	
	public static void setRefreshTokenExpiresIn(long refreshTokenExpiresIn){
		putLong(KEY_REFRESH_TOKEN_EXPIRES_IN, refreshTokenExpiresIn);
	}

	/**
	 * preferences starts as null, so this throws NullPointerException if getInstance has not run
	 * yet.
	 */
	private static String getString(String key,String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	
	//默认值为0
	private static long getLong(String key){
		return preferences.getLong(key, 0);
	}
	
	private static void putString(String key,String value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning, so the next read sees the new value. Its
		// boolean result is not checked.
		editor.commit();
	}
	
	private static void putLong(String key,long value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
}
