/*
 * Platform credentials handed to MasterPayChannel when an order form is built; a plain
 * serializable bean whose fields stay null until set, and ChannelSignTest passes an empty one.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 支付时上报的平台参数
 */
public class MasterGotPayPaltformInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appId;
	private String appKey;
	private String appSecret;
	private String payPublicKey;


	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getPayPublicKey() {
		return payPublicKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

}
