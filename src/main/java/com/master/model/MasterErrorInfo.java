/*
 * Immutable code and message handed to onFailed; server error codes pass through unchanged, as
 * SignInPayTest's 1001 shows.
 */
package com.master.model;

import java.io.Serializable;

/**
 * 错误信息, 错误码见MasterError
 */
public class MasterErrorInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code; // 错误码
	private String msg; // 错误描述

	public MasterErrorInfo(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
