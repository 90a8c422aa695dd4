/*
 * A serializable holder for a payment result: trade and platform order ids, amount, provider,
 * async callback address, status and error fields. All values are Strings, stored and returned by
 * plain setters and getters with no checks, so whoever fills it decides the formats and nulls.
 */
package com.master.model;

import java.io.Serializable;

public class MasterGotPayInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tradeId; // 订单号
	private String appgameOrderId; // 平台订单号
	private String amount; // 金额

	private String provider; // provider
	private String callBackUrl; // 异步通知回调地址
	/**
	 * No code here reads or interprets status; it is stored exactly as set.
	 */
	private String status;

	private String errorCode;
	private String errorMsg;


	public String getAmount() {
		return amount;
	}

	public String getAppgameOrderId() {
		return appgameOrderId;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getProvider() {
		return provider;
	}

	public String getStatus() {
		return status;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppgameOrderId(String appgameOrderId) {
		this.appgameOrderId = appgameOrderId;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	/**
	 * Prints the order and status fields one name:value pair per line and leaves out errorCode and
	 * errorMsg, so a log of this object does not show why a payment failed.
	 */
	@Override
	public String toString() {
		return "tradeId:" + this.tradeId + "\n" + "appgameOrderId:" + appgameOrderId + "\n" +
				"amount:" + amount + "\n" + "provider:" + provider + "\n" +
				"callBackUrl:" + callBackUrl + "\n" + "status:" + status + "\n";
	}

}
