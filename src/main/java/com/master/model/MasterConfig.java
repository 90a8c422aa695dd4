/*
 * Start-up options for the SDK: landscape is stored on the object, while setDebug writes straight
 * to the static Constant flag and keeps nothing here.
 */
package com.master.model;

import com.master.contacts.Constant;

import java.io.Serializable;

/**
 * 应用配置: 横竖屏, 测试/正式环境
 */
public class MasterConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean landscape; // 是否横屏


	public boolean isLandscape() {
		return landscape;
	}

	// 环境切换, debug为true时使用测试环境
	public void setDebug(boolean debug) {
		// Global and immediate, affecting every later request; a serialized MasterConfig does not
		// carry it.
		Constant.setIsDebug(debug);
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

}
