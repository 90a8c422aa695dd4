/*
 * A serializable record of a signed-in user: request status and message, the token set with its
 * expiry numbers, and profile fields. It is a passive bean whose setters store values unchanged
 * and whose getters return them, so formats, units and nulls depend entirely on whatever code
 * fills it.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 获取用户信息
 */
public class MasterGotUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;
	private String msg;

	/**
	 * Access and refresh tokens are kept as plain Strings on a Serializable object, so they travel
	 * with any serialized copy of it.
	 */
	private String accessToken;
	private String tokenType;
	private String refreshToken;
	/**
	 * The four expiry values are primitive longs and default to 0 if never set; nothing in this
	 * class compares them to the clock or derives one from another.
	 */
	private long expires;
	private long expiresIn;
	private long refreshTokenExpires;
	private long refreshTokenExpiresIn;

	/**
	 * id, passportId and platformId are separate fields, and no code here maps one to another.
	 */
	private String id;
	private String passportId;
	private String userName;

	private String email;
	private String mobile;
	private String avatar;
	private String nickName;
	private String platformId;


	public String getAccessToken() {
		return accessToken;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getEmail() {
		return email;
	}

	public long getExpires() {
		return expires;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassportId() {
		return passportId;
	}

	public String getPlatformId() {
		return platformId;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public long getRefreshTokenExpires() {
		return refreshTokenExpires;
	}

	public long getRefreshTokenExpiresIn() {
		return refreshTokenExpiresIn;
	}

	public String getStatus() {
		return status;
	}

	public String getTokenType() {
		return tokenType;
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

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpires(long expires) {
		this.expires = expires;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public void setRefreshToken(String refreshToken){
		this.refreshToken = refreshToken;
	}

	public void setRefreshTokenExpires(long refreshTokenExpires) {
		this.refreshTokenExpires = refreshTokenExpires;
	}

	public void setRefreshTokenExpiresIn(long refreshTokenExpiresIn) {
		this.refreshTokenExpiresIn = refreshTokenExpiresIn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Prints every field except platformId, one name:value pair per line, and includes the access
	 * and refresh tokens in clear text.
	 */
	@Override
	public String toString() {
		return "status:" + this.status + "\n" + "msg:" + msg + "\n"
				+ "accessToken:" + this.accessToken + "\n" + "tokenType:"
				+ this.tokenType + "\n" + "expires:" + this.expires + "\n"
				+ "expiresIn:" + this.expiresIn + "\n" + "refreshToken:"
				+ this.refreshToken + "\n" + "refreshTokenExpires:"
				+ this.refreshTokenExpires + "\n" + "refreshTokenExpiresIn:"
				+ this.refreshTokenExpiresIn + "\n" + "id:" + this.id + "\n"
				+ "passportId:" + this.passportId + "\n" + "userName:"
				+ this.userName + "\n" + "email:" + this.email + "\n"
				+ "mobile:" + this.mobile + "\n" + "avatar:" + this.avatar
				+ "\n" + "nickName:" + this.nickName + "\n";
	}

}
