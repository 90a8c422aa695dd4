/*
 * A serializable input bean for a payment, filled by the caller through setters with no checks.
 * MasterPayChannel copies the trade id, amount, developer URL, product name, game server id,
 * terminal id and extra data from it into its signed request, so those values, including any
 * nulls, reach the signature unchanged.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 支付信息
 */
public class MasterPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither userInfo, appName nor productId is read by MasterPayChannel; they travel only with
	 * this object.
	 */
	private MasterUserInfo userInfo; // 用户信息

	private String appName;
	private String tradeId; // 订单号
	private String amount; // 金额
	private String developerUrl; // 异步通知回调地址
	private String productName; // 商品描述
	private String gameServerId; // 游戏服务器id
	private String terminalId;
	private String productId; // 商品id
	/**
	 * Passed through to MasterPayChannel, which wraps it under private_info in extra_data; it is
	 * sent with the request but not covered by the sign.
	 */
	private String extraData; // 额外参数


	public String getAmount() {
		return amount;
	}

	public String getAppName() {
		return appName;
	}

	public String getDeveloperUrl() {
		return developerUrl;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGameServerId() {
		return gameServerId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getTradeId() {
		return tradeId;
	}

	public MasterUserInfo getUserInfo() {
		return userInfo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDeveloperUrl(String developerUrl) {
		this.developerUrl = developerUrl;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setGameServerId(String gameServerId) {
		this.gameServerId = gameServerId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public void setUserInfo(MasterUserInfo userInfo) {
		this.userInfo = userInfo;
	}



}
