/*
 * Uid and nickname from the platform sign-in; MasterLoginChannel puts them into the login form's
 * data as uid and nickname, as ChannelSignTest checks.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 平台登陆返回的用户信息
 */
public class MasterGotUserPlatformInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid; // 平台用户id
	private String nickName; // 平台昵称


	public String getNickName() {
		return nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
