/*
 * The signed-in player as the SDK hands it to the game and as payments read it back; every field
 * is a string, numbers included, and starts null. SignInPayTest expects the user id to be the
 * provider name and platform uid joined by an underscore, and fills balance, VIP level and grade
 * before each payment.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class MasterUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Equal to the token SdkPrefs holds at sign-in; a later token refresh changes SdkPrefs, and no
	 * code here updates this copy.
	 */
	private String accessToken;
	private String userId; // 用户id
	private String passportId;
	private String userName;
	private String email;
	private String mobile;
	private String avatar; // 头像
	private String nickName; // 昵称(角色名)
	/**
	 * Kept as text, for example "100"; nothing here parses it.
	 */
	private String balance; // 余额
	private String levelVip; // vip等级
	private String gameGrade; // 游戏等级


	public String getAccessToken() {
		return accessToken;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBalance() {
		return balance;
	}

	public String getEmail() {
		return email;
	}

	public String getGameGrade() {
		return gameGrade;
	}

	public String getLevelVip() {
		return levelVip;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassportId() {
		return passportId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGameGrade(String gameGrade) {
		this.gameGrade = gameGrade;
	}

	public void setLevelVip(String levelVip) {
		this.levelVip = levelVip;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
