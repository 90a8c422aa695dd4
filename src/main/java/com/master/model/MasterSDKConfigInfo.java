/*
 * Carries the values read from sdk.properties into MasterSDK.configInfo, which StartTest checks
 * after start-up. errorCode is an int that starts at 0, so an instance nobody filled reads as a
 * successful load; a loader has to set 1 explicitly to mark the file missing or unreadable.
 */
package com.master.model;

import java.io.Serializable;

/**
 * sdk.properties中的配置信息, errorCode为0时读取成功, 为1时文件不存在或不可读
 */
public class MasterSDKConfigInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String appId;
	private String appKey;
	private String payId;
	private String appSecret;
	private String payPrivateKey;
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

	public int getErrorCode() {
		return errorCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setPayPrivateKey(String payPrivateKey) {
		this.payPrivateKey = payPrivateKey;
	}

	public void setPayPublicKey(String payPublicKey) {
		this.payPublicKey = payPublicKey;
	}

}
