/*
 * Two gated log families. The one-argument overloads log under a fixed SDK tag while isSDKDebug is
 * true. The two-argument overloads take a caller tag and are gated by isDebug, which is false, so
 * as the fields stand they print nothing.
 */
package com.master.utils;

import android.util.Log;

/**
 * 日志打印
 * 
 *
 */
public class LogUtil {
	private static boolean isSDKDebug = true;
	private static final String SDK_TAG = "libMasterSDK";

	private static boolean isDebug = false;

	
	public static void i(String message) {
		if (isSDKDebug) {
			Log.i(SDK_TAG, message);
		}
	}

	public static void e(String message) {
		if (isSDKDebug) {
			Log.e(SDK_TAG, message);
		}
	}

	public static void d(String message) {
		if (isSDKDebug) {
			Log.d(SDK_TAG, message);
		}
	}

	public static void i(String TAG, String message) {
		if (isDebug) {
			Log.i(TAG, message);
		}
	}

	public static void e(String TAG, String message) {
		if (isDebug) {
			Log.e(TAG, message);
		}
	}

	public static void d(String TAG, String message) {
		if (isDebug) {
			Log.d(TAG, message);
		}
	}

}
